/*
 * Stand-in for ShareSDK's share platform (MobTech ShareSDK, not served and not rebuilt): the
 * platform a share went to, by its name, as OnekeyShare reports it to PlatformActionListener.
 */
package cn.sharesdk.framework;

public class Platform {
    /** The action code reported for a share. */
    public static final int SHARE = 9;

    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
