/*
 * Records once, at class initialization, whether Glide's main class can be loaded at runtime.
 */
package filepreview;

/**
 * 检测class是否可用来决定是否可以使用该功能
 */
public class FeatureCheck
{
    public static boolean available;

    static
    {
        try
        {
            Class.forName("com.bumptech.glide.Glide");
            available = true;
        } catch (ClassNotFoundException e)
        {
            available = false;
        }
    }
}
