/*
 * Holds two fixed web page URLs that the app opens.
 */
package com.common;

public interface ProjectConstants {
    String HOME_PLUGIN_URL = "https://www.office-app.example/plugin.html";

    String AI_CHAT_URL = "https://www.office-app.example/chatgpt/index.html?utm_source=office";

}
