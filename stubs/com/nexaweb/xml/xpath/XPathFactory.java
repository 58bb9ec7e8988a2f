// Stand-in for the outside framework's XPathFactory, which no registry serves. Its xpaths hand on
// to javax.xml.xpath over the document's DOM, and give "" where nothing matches.
package com.nexaweb.xml.xpath;

import com.nexaweb.xml.Document;
import javax.xml.xpath.XPathExpressionException;

public class XPathFactory {

  public static XPath createXPath(String expression) {

    return new XPath(expression);
  }

  public static class XPath {

    private final String expression;

    XPath(String expression) {

      this.expression = expression;
    }

    public String evaluateAsString(Document doc) {

      try {
        return javax.xml.xpath.XPathFactory.newInstance().newXPath().evaluate(expression,
            doc.getDom());
      } catch (XPathExpressionException e) {
        throw new IllegalArgumentException(e);
      }
    }
  }
}
