/*
 * Checks that a creator from RequestFactory rebuilds an equal but separate request on every call,
 * reports no user request part, and accepts redirects. It also checks that a bad kind is only
 * refused when a request is actually made.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.nexaweb.client.netservice.HttpRequest;
import com.nexaweb.protocol.ProtocolRequestCreator;
import org.junit.jupiter.api.Test;

class RequestFactoryTest {

  @Test
  void creatorBuildsFreshRequestFromItsArgs() {

    ProtocolRequestCreator creator = new RequestFactory().getRequestCreator(
        RequestFactory.POST, new Object[] {"http://example.com/cart", "item=1"});
    HttpRequest first = creator.createProtocolRequest();
    HttpRequest second = creator.createProtocolRequest();
    // Each call must give a new object, so requests made from one creator do not share content.
    assertNotSame(first, second);
    for (HttpRequest request : new HttpRequest[] {first, second}) {
      assertEquals("POST", request.getMethod());
      assertEquals("http://example.com/cart", request.getUri());
      assertEquals("item=1", request.getContent());
    }
    assertFalse(creator.hasUserRequestPart());
    assertTrue(creator.handleRedirect("http://elsewhere"));

    HttpRequest get = new RequestFactory().createRequest(RequestFactory.GET, new Object[] {"u"});
    assertEquals("GET", get.getMethod());
    // GET never sets content, so it stays null.
    assertNull(get.getContent());
  }

  @Test
  void unknownKindIsRefused() {

    ProtocolRequestCreator creator =
        new RequestFactory().getRequestCreator(7, new Object[] {"http://example.com"});
    Exception e = assertThrows(IllegalArgumentException.class, creator::createProtocolRequest);
    assertTrue(e.getMessage().contains("7"));
  }
}
