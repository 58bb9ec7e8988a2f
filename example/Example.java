/*
 * Builds a secure cookie, turns it into XML and reads that XML into a second Cookie, so the
 * printed header is made only from what fromXml restored. It then asks RequestFactory for a POST
 * creator and calls it twice; going by RequestFactoryTest, each call builds a separate HttpRequest
 * from the same captured arguments, so both printed lines match.
 */
import com.nexaweb.client.netservice.HttpRequest;
import com.nexaweb.protocol.ProtocolRequestCreator;
import unnamed.Cookie;
import unnamed.RequestFactory;

/**
 * Plays the caller's part: a cookie to XML and back, then two requests from one creator.
 */
public class Example {

  public static void main(String[] args) {

    Cookie cookie = new Cookie();
    cookie.setUri("https://example.com/shop");
    cookie.setName("session");
    cookie.setValue("abc123");
    cookie.setSecure(true);
    String xml = cookie.toXml();
    System.out.println(xml);

    Cookie readBack = new Cookie();
    readBack.fromXml(xml);
    StringBuffer header = new StringBuffer();
    // With an empty buffer, CookieTest shows the header starts with no separator, so this prints
    // session=abc123.
    readBack.appendHeader(header);
    System.out.println(header);

    // For POST, args[0] becomes the uri and args[1] the content.
    ProtocolRequestCreator creator = new RequestFactory().getRequestCreator(
        RequestFactory.POST, new Object[] {"https://example.com/shop/cart", "item=42"});
    for (int i = 0; i < 2; i++) {
      HttpRequest request = creator.createProtocolRequest();
      System.out.println(request.getMethod() + " " + request.getUri() + " " + request.getContent());
    }
  }

}
