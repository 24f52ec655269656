/*
 * Stand-in for JVerification's privacy-link bean (one-click login SDK, not served): the name and
 * URL of one agreement shown on the one-click login page, and the separator before it.
 */
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    private final String name;
    private final String url;
    private final String separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
