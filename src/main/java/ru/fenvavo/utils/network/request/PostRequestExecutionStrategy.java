/*
 * Builds a POST request to the configured URL plus the path suffix and adds a Content-Type header
 * only when the configuration has one; the base class then sets the body.
 */
package ru.fenvavo.utils.network.request;

import org.apache.http.client.methods.HttpPost;

import ru.fenvavo.utils.network.conf.HttpClientConfiguration;

public class PostRequestExecutionStrategy extends HttpEntityEnclosingRequestExecutionStrategy {
    @Override
    protected void initRequest(HttpClientConfiguration clientConfiguration, String urlPath) {
        request = new HttpPost(clientConfiguration.getUrl() + urlPath);
        if (clientConfiguration.getContentType() != null) {
            request.addHeader("Content-Type", clientConfiguration.getContentType());
        }
    }
}
