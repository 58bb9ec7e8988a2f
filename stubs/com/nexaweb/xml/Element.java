// Stand-in for the outside framework's Element, which no registry serves. It wraps a JDK DOM
// element.
package com.nexaweb.xml;

public class Element {

  private final org.w3c.dom.Element dom;

  Element(org.w3c.dom.Element dom) {

    this.dom = dom;
  }

  public void setFirstTextChild(String text) {

    dom.setTextContent(text);
  }

  public void appendChild(Element child) {

    dom.appendChild(child.dom);
  }
}
