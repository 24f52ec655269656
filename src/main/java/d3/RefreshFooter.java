package d3;

/**
 * Any c_2 can be used wherever an a_2 is expected. c only adds one boolean switch.
 */
public interface c_2 extends a_2 {

    boolean c(boolean enableTwoLevel);

}
