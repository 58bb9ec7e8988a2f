// Stand-in for the outside framework's ProtocolRequestCreator, which no registry serves.
package com.nexaweb.protocol;

import com.nexaweb.client.netservice.HttpRequest;

public interface ProtocolRequestCreator {

  HttpRequest createProtocolRequest();

  boolean hasUserRequestPart();

  boolean handleRedirect(String location);
}
