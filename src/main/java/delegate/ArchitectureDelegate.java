/*
 * Keeps the given BaseApplication in a final field set once by the constructor.
 */
package delegate;

import com.elnetro.norronia.base.BaseApplication;

/**
 * 架构模块回到应用的代理，持有应用实例。
 */
public class ArchitectureDelegate {

    private final BaseApplication application;

    public ArchitectureDelegate(BaseApplication application) {
        this.application = application;
    }
}
