package adapter;

/**
 * The pages of one carousel in a banner group. A decoration with localType 1 is a video page; it
 * shows its picture like the others, and the holder tracks while it is on screen.
 */
public class BannerControl extends BannerAdapter {

    public boolean isVideoPosition(int position) {
        return position >= 0 && position < getData().size() && getData().get(position).localType == 1;
    }
}
