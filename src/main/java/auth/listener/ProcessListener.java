package auth.listener;

import android.os.Bundle;

/**
 * Told when a {@link auth.core.ProcessTask} run ends.
 */
public interface ProcessListener {
    void onFinish(int code, Bundle result);
}
