/*
 * Turns a kind constant and an argument array into an HttpRequest. getRequestCreator does not
 * build a request; it hands the factory, kind and args to a RequestCreatorAdapter, which the tests
 * show calling back into this factory for a fresh request on each createProtocolRequest.
 */
package unnamed;

import com.nexaweb.client.netservice.HttpRequest;
import com.nexaweb.protocol.ProtocolRequestCreator;

/**
 * Makes HttpRequests by kind, and hands the protocol layer creators that make them.
 */
public class RequestFactory {

  public static final int GET = 0;
  public static final int POST = 1;

  /**
   * args[0] is the request uri; a POST takes its content from args[1].
   */
  public HttpRequest createRequest(int kind, Object[] args) {

    // A kind other than GET or POST throws here, naming the kind. Through a creator this only
    // surfaces at createProtocolRequest.
    switch (kind) {
      case GET:
        // A non-String argument fails the cast with a ClassCastException, and a POST given fewer
        // than two args fails on args[1].
        return new HttpRequest("GET", (String) args[0]);
      case POST:
        HttpRequest request = new HttpRequest("POST", (String) args[0]);
        request.setContent((String) args[1]);
        return request;
      default:
        throw new IllegalArgumentException("Unknown request kind: " + kind);
    }
  }

  public ProtocolRequestCreator getRequestCreator(int kind, Object[] args) {

    return new RequestCreatorAdapter(this, kind, args);
  }

}
