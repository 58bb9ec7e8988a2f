/*
 * Models an HTTP cookie: its name, value, path, owning URI, expiry date or max age in seconds, and
 * secure flag. The header helpers emit a "name=value; " fragment, isExpired and the URI checks
 * decide whether the cookie still applies, and equals/hashCode identify a cookie by URI and name
 * only. toXml and fromXml round-trip the fields through a cookie element, sharing one date pattern
 * for the expiry.
 */
package unnamed;

import com.nexaweb.util.LogFactory;
import com.nexaweb.util.XmlSerializable;
import com.nexaweb.xml.Document;
import com.nexaweb.xml.Element;
import com.nexaweb.xml.ParserException;
import com.nexaweb.xml.ParserFactory;
import com.nexaweb.xml.xpath.XPathFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class Cookie implements XmlSerializable {

  /**
   * Pattern used both to write and to parse the expires text, so the two directions stay
   * compatible; Locale.US keeps day and month names in English.
   */
  private static final DateFormat expiresFormat =
                             new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss z", Locale.US);

  private String name;
  private String value;
  private String path;
  private String uri;
  private Date expires;
  /**
   * A value of -1 means no max age, and the expires date decides instead.
   */
  private long maxAge; // seconds
  private boolean secure = false; // by default we do NOT require SSL

  /**
   * Start of the max-age countdown; fromXml does not change it, so a deserialized cookie counts
   * from when its object was built.
   */
  private long creationTime = System.currentTimeMillis();

  public Cookie() {

    // by default we never expire, i.e., do not use maxAge
    maxAge = -1;
  }

  /**
   * Case-insensitive prefix test against the stored URI; false when no URI is stored, and the
   * argument must be non-null because toLowerCase is called on it.
   */
  public boolean matchesUri(String uri) {

    return this.uri != null && uri.toLowerCase().startsWith(this.uri.toLowerCase());
  }

  /**
   * Writes "name=value; "; a null name or value leaves out its part, so a cookie with only a value
   * yields "value; ".
   */
  public void appendHeader(StringBuffer sb) {

    appendName(sb);
    appendValue(sb);
  }

  public boolean isExpired() {

    // Max age takes priority over the expires date; for example, created at 1000 ms with maxAge
    // 60, it expires once the clock reaches 61000 ms, and maxAge 0 expires at once.
    if (maxAge != -1) {
      return (creationTime + maxAge * 1000) <= System.currentTimeMillis();
    } else if (getExpires() != null) {
      return getExpires().before(new Date());
    }
    return false;
  }

  public boolean isSendableOverHttps() {

    // Return true if the cookie is not secure.
    if (!isSecure()) return true;

    // A secure cookie passes only when the stored URI begins exactly with lowercase "https"; the
    // check is case-sensitive.
    if (uri != null) {
      return uri.indexOf("https") == 0;
    } else {
      return false;
    }
  }

  /*
   * Getters and setters
   */

  public void setName(String name) { this.name = name; }
  public String getName() { return name; }
  public void setValue(String value) { this.value = value; }
  public String getValue() { return value; }
  public void setExpires(Date expires) { this.expires = expires; }
  public Date getExpires() { return expires; }
  public void setPath(String path) { this.path = path; }

  // nulls are wrapped to "" here
  public String getPath() { return path != null ? path : ""; }
  public void setMaxAge(long maxAge) { this.maxAge = maxAge; }
  public long getMaxAge() { return maxAge; }
  public void setUri(String uri) { this.uri = uri; }
  public String getUri() { return uri; }

  /**
   * Value, path, expiry and flags are ignored, so two cookies with the same URI and name but
   * different values are equal.
   */
  public boolean equals(Object obj) {

    if (obj != null && obj instanceof Cookie) {

      Cookie other = (Cookie) obj;
      return Objects.equals(uri, other.uri) && Objects.equals(name, other.name);
    } else {
      return false;
    }
  }

  public int hashCode() {

    return Objects.hashCode(uri) ^ Objects.hashCode(name);
  }

  public String toXml() {

    try {

      Document doc = ParserFactory.getParser().parseXml("<cookie/>");
      Element root = doc.getRootElement();

      Element uri = doc.createElement("uri");
      if (getUri() != null) {
        uri.setFirstTextChild(getUri());
        root.appendChild(uri);
      }

      Element name = doc.createElement("name");
      if (getName() != null) {
        name.setFirstTextChild(getName());
        root.appendChild(name);
      }

      Element value = doc.createElement("value");
      if (getValue() != null) {
        value.setFirstTextChild(getValue());
        root.appendChild(value);
      }

      Element path = doc.createElement("path");
      // getPath never returns null, so this element is always written, empty when no path was set.
      if (getPath() != null) {
        path.setFirstTextChild(getPath());
        root.appendChild(path);
      }

      Element expires = doc.createElement("expires");
      if (getExpires() != null) {
        expires.setFirstTextChild(expiresFormat.format(getExpires()));
        root.appendChild(expires);
      }

      Element maxAge = doc.createElement("maxAge");
      // The -1 "no max age" value is not written, so fromXml keeps its default.
      if (getMaxAge() != -1) {
        maxAge.setFirstTextChild(String.valueOf(getMaxAge()));
        root.appendChild(maxAge);
      }

      Element secure = doc.createElement("secure");
      // Always written, so the flag survives a round trip even when false.
      secure.setFirstTextChild(String.valueOf(isSecure()));
      root.appendChild(secure);

      return doc.toXmlWithoutAutoAssignedIds(true);
    } catch (ParserException e) {

      // Parse failure yields null instead of XML.
      LogFactory.getLog("Cookie").exception("Unable to create XML", e);
      return null;
    }
  }

  /**
   * Fields whose element is missing or empty keep their current values; only secure is reset to
   * false when absent.
   */
  public void fromXml(String xml) {

    try {

      final Document doc = ParserFactory.getParser().parseXml(xml);

      String uri = evaluateXPath(doc, "/cookie/uri/text()");
      if (!"".equals(uri)) {
        this.uri = uri;
      }

      String name = evaluateXPath(doc, "/cookie/name/text()");
      if (!"".equals(name)) {
        this.name = name;
      }

      String value = evaluateXPath(doc, "/cookie/value/text()");
      if (!"".equals(value)) {
        this.value = value;
      }

      String path = evaluateXPath(doc, "/cookie/path/text()");
      if (!"".equals(path)) {
        this.path = path;
      }

      String expires = evaluateXPath(doc, "/cookie/expires/text()");
      if (!"".equals(expires)) {
        // A parse error here jumps to the catch below, leaving the max age and secure values from
        // before this call.
        this.expires = expiresFormat.parse(expires);
      }

      String maxAge = evaluateXPath(doc, "/cookie/maxAge/text()");
      if (!"".equals(maxAge)) {
        // Non-numeric text throws NumberFormatException, which neither catch handles.
        this.maxAge = Long.parseLong(maxAge);
      }

      String secure = evaluateXPath(doc, "/cookie/secure/text()");
      if (secure != null && secure.length() > 0) {
        // Any text other than "true", ignoring case and surrounding spaces, gives false.
        this.secure = "true".equalsIgnoreCase(secure.trim());
      } else {
        this.secure = false;
      }
    } catch (ParserException e) {

      LogFactory.getLog("Cookie").exception("Unable to create Cookie object from XML", e);
    } catch (ParseException e) {

      LogFactory.getLog("Cookie").exception("Unable to parse date", e);
    }
  }

  public boolean isSecure() {

    return secure;
  }

  public void setSecure(boolean secure) {

    this.secure = secure;
  }


  /*
   * Private helpers
   */

  /**
   * Evaluates the specified xpath at the specified doc and returns the String result.
   */
  private String evaluateXPath(Document doc, String xpath) {

    return XPathFactory.createXPath(xpath).evaluateAsString(doc);
  }

  private void appendName(StringBuffer sb) {

    if (getName() != null) {
      sb.append(getName() + "=");
    }
  }

  private void appendValue(StringBuffer sb) {

    if (getValue() != null) {
      sb.append(getValue() + "; ");
    }
  }

}
