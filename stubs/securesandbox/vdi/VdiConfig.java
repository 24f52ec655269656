/*
 * Stand-in for the VDI secure-sandbox SDK's configuration (a private SDK, not served and not
 * rebuilt): the sandbox session and the app it runs for, which the mall's ticket call
 * (getCaptchaImage) takes.
 */
package vdi;

public class VdiConfig {
    private final String sessionId;
    private final String appId;

    public VdiConfig(String sessionId, String appId) {
        this.sessionId = sessionId;
        this.appId = appId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getAppId() {
        return appId;
    }
}
