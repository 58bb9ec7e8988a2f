// Stand-in for the outside framework's ParserFactory, which no registry serves. Its parser parses
// with the JDK's DOM parser.
package com.nexaweb.xml;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.xml.sax.InputSource;

public class ParserFactory {

  public static Parser getParser() {

    return new Parser();
  }

  public static class Parser {

    public Document parseXml(String xml) throws ParserException {

      try {
        return new Document(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new InputSource(new StringReader(xml))));
      } catch (Exception e) {
        throw new ParserException(e);
      }
    }
  }
}
