/*
 * Holds a request kind and argument array and hands them to the owning factory's createRequest
 * each time a protocol request is needed. It reports no user request part and accepts every
 * redirect location.
 */
package unnamed;

import com.nexaweb.client.netservice.HttpRequest;
import com.nexaweb.protocol.ProtocolRequestCreator;

/**
 * Simple adapter that delegates creation of HttpRequests to a request factory.
 */
class RequestCreatorAdapter implements ProtocolRequestCreator {

  private final int kind;
  private final Object[] args;
  private final RequestFactory owner;

  RequestCreatorAdapter(RequestFactory creator, int kind, Object[] newArgs) {

    owner = creator;
    this.kind = kind;
    args = newArgs;
  }

  public HttpRequest createProtocolRequest() {

    return owner.createRequest(kind, args);
  }

  public boolean hasUserRequestPart() {

    return false;
  }

  public boolean handleRedirect(String location) {

    return true;
  }

}
