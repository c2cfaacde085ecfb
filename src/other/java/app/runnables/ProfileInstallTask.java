/*
 * Holds an owner, an int code and a data object, and when run passes code and data to owner.c.b,
 * so that call can be posted to run later.
 */
package app.runnables;

import androidx.profileinstaller.b_2;

public final class ProfileInstallTask implements Runnable {
    public final b_2 owner;
    public final int code;
    public final Object data;

    public ProfileInstallTask(b_2 owner, int code, Object data) {
        this.owner = owner;
        this.code = code;
        this.data = data;
    }

    @Override
    public final void run() {
        b_2 owner = this.owner;
        owner.c.b(this.code, this.data);
    }
}
