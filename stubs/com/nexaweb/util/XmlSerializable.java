// Stand-in for the outside framework's XmlSerializable, which no registry serves.
package com.nexaweb.util;

public interface XmlSerializable {

  String toXml();

  void fromXml(String xml);
}
