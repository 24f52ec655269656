package d3;

/**
 * Any RefreshFooter can be used wherever a RefreshComponent is expected. c only adds one boolean switch.
 */
public interface RefreshFooter extends RefreshComponent {

    boolean c(boolean enableTwoLevel);

}
