/*
 * Pins down Cookie's behaviour: uri matching, header text, expiry rules, when a secure cookie may
 * be sent, equality, XML round trips, and logging instead of throwing on bad input. The two
 * helpers build a cookie with only uri, name and value set, or read one from XML into a fresh
 * instance.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

class CookieTest {

  private static Cookie cookie(String uri, String name, String value) {

    Cookie cookie = new Cookie();
    cookie.setUri(uri);
    cookie.setName(name);
    cookie.setValue(value);
    return cookie;
  }

  private static Cookie read(String xml) {

    Cookie cookie = new Cookie();
    cookie.fromXml(xml);
    return cookie;
  }

  @Test
  void matchesUriIsCaseInsensitivePrefix() {

    Cookie cookie = cookie("http://Example.com/shop", "n", "v");
    assertTrue(cookie.matchesUri("HTTP://example.COM/shop/cart"));
    assertFalse(cookie.matchesUri("http://example.com/"));
  }

  @Test
  void appendHeaderSkipsNullParts() {

    StringBuffer sb = new StringBuffer();
    cookie("u", "name", "value").appendHeader(sb);
    cookie("u", null, "only").appendHeader(sb);
    cookie("u", "bare", null).appendHeader(sb);
    // A null name writes only the value, and a null value still writes "bare=". Entries after the
    // first are joined by "; ".
    assertEquals("name=value; only; bare=", sb.toString());
  }

  @Test
  void maxAgeTakesPrecedenceOverExpires() {

    Cookie cookie = cookie("u", "n", "v");
    assertFalse(cookie.isExpired());
    cookie.setExpires(new Date(System.currentTimeMillis() - 1000));
    assertTrue(cookie.isExpired());
    // Any maxAge overrides expires: 3600 revives a cookie whose expires is in the past, and 0
    // expires one whose expires is in the future.
    cookie.setMaxAge(3600);
    assertFalse(cookie.isExpired());
    cookie.setExpires(new Date(System.currentTimeMillis() + 100000));
    cookie.setMaxAge(0);
    assertTrue(cookie.isExpired());
  }

  @Test
  void secureCookieGoesOnlyToLowercaseHttps() {

    // A non-secure cookie is sendable whatever its uri. Once secure, only a uri starting with
    // lowercase "https" passes, and a null uri never does.
    Cookie cookie = cookie("HTTPS://example.com", "n", "v");
    assertTrue(cookie.isSendableOverHttps());
    cookie.setSecure(true);
    assertFalse(cookie.isSendableOverHttps());
    cookie.setUri("https://example.com");
    assertTrue(cookie.isSendableOverHttps());
    cookie.setUri(null);
    assertFalse(cookie.isSendableOverHttps());
  }

  @Test
  void identityIsUriAndName() {

    Cookie cookie = cookie("u", "n", "v");
    Cookie other = cookie("u", "n", "w");
    other.setPath("/p");
    // Value and path are ignored, so equals and hashCode rest only on uri and name.
    assertEquals(cookie, other);
    assertEquals(cookie.hashCode(), other.hashCode());
    assertNotEquals(cookie, cookie("u", "m", "v"));
    assertNotEquals(cookie, cookie("w", "n", "v"));
  }

  @Test
  void xmlRoundTripKeepsEveryField() {

    Cookie cookie = cookie("https://example.com", "n", "v");
    cookie.setPath("/p");
    cookie.setExpires(new Date(1700000000000L));
    cookie.setMaxAge(60);
    cookie.setSecure(true);
    Cookie back = read(cookie.toXml());
    assertEquals(cookie, back);
    assertEquals("v", back.getValue());
    assertEquals("/p", back.getPath());
    assertEquals(cookie.getExpires(), back.getExpires());
    assertEquals(60, back.getMaxAge());
    assertTrue(back.isSecure());

    // An unset path reads back as "" and an unset maxAge as -1.
    Cookie bare = read(cookie("u", "n", null).toXml());
    assertEquals("", bare.getPath());
    assertEquals(-1, bare.getMaxAge());
  }

  @Test
  void secureReadsTrueOnlyForTrimmedTrue() {

    // " TRUE " counts as true, so the text is trimmed and compared without case, while "yes" does
    // not count.
    assertTrue(read("<cookie><secure> TRUE </secure></cookie>").isSecure());
    assertFalse(read("<cookie><secure>yes</secure></cookie>").isSecure());
    Cookie cookie = new Cookie();
    cookie.setSecure(true);
    // fromXml overwrites the earlier setSecure(true), so a missing secure element reads as false.
    cookie.fromXml("<cookie/>");
    assertFalse(cookie.isSecure());
  }

  @Test
  void badXmlAndBadDateAreLoggedNotThrown() {

    List<String> messages = new ArrayList<>();
    Logger logger = Logger.getLogger("Cookie");
    // The filter records each message and returns false, so records are captured but never
    // published. This only works because Cookie logs through the java.util.logging logger named
    // "Cookie".
    logger.setFilter(record -> !messages.add(record.getMessage()));
    try {
      // Malformed XML is logged and leaves the fields unset rather than throwing.
      Cookie cookie = read("<cookie><name>");
      assertNull(cookie.getName());
      // The bad date is logged and maxAge keeps -1 even though the XML gives 5, so fields after
      // the failing date are not applied, while name, read earlier, is.
      cookie.fromXml("<cookie><name>n</name><expires>soon</expires><maxAge>5</maxAge></cookie>");
      assertEquals("n", cookie.getName());
      assertEquals(-1, cookie.getMaxAge());
      assertEquals(Arrays.asList("Unable to create Cookie object from XML", "Unable to parse date"),
          messages);
    } finally {
      // The logger is shared across the JVM, so the filter must be removed or later tests would
      // lose their log output.
      logger.setFilter(null);
    }
  }
}
