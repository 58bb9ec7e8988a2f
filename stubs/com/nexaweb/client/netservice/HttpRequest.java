// Stand-in for the outside framework's HttpRequest, which no registry serves.
package com.nexaweb.client.netservice;

public class HttpRequest {

  private final String method;
  private final String uri;
  private String content;

  public HttpRequest(String method, String uri) {

    this.method = method;
    this.uri = uri;
  }

  public String getMethod() { return method; }
  public String getUri() { return uri; }
  public void setContent(String content) { this.content = content; }
  public String getContent() { return content; }
}
