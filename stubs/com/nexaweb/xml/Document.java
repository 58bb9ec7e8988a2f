// Stand-in for the outside framework's Document, which no registry serves. It wraps a JDK DOM
// document and assigns no ids, so toXmlWithoutAutoAssignedIds ignores its flag.
package com.nexaweb.xml;

import java.io.StringWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

public class Document {

  private final org.w3c.dom.Document dom;

  Document(org.w3c.dom.Document dom) {

    this.dom = dom;
  }

  public org.w3c.dom.Document getDom() {

    return dom;
  }

  public Element getRootElement() {

    return new Element(dom.getDocumentElement());
  }

  public Element createElement(String name) {

    return new Element(dom.createElement(name));
  }

  public String toXmlWithoutAutoAssignedIds(boolean ignored) {

    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter out = new StringWriter();
      transformer.transform(new DOMSource(dom), new StreamResult(out));
      return out.toString();
    } catch (TransformerException e) {
      throw new IllegalStateException(e);
    }
  }
}
