package app.gear.handlers;

import lornevik.animatedgearcomplication.gearmechanisumanimate.activity.GearSplashActivity;

import b8.w0_2;

import java.util.Objects;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                GearSplashActivity gearSplashActivity = (GearSplashActivity) this.target;
                h5.o.i(gearSplashActivity, "this$0");
                GearSplashActivity.resumeStartup(gearSplashActivity);
                return;
            default:
                n9.c_2 installations = (n9.c_2) this.target;
                Object lockObject = n9.c_2.m;
                Objects.requireNonNull(installations);
                p9.d_2 entry;
                synchronized (n9.c_2.m) {
                    n8.d_2 app = installations.a;
                    app.a();
                    w0_2 lock = w0_2.b(app.a);
                    try {
                        entry = installations.c.c();
                        if (entry.i()) {
                            String newId = installations.f(entry);
                            p9.c_2 store = installations.c;
                            p9.a_2 base = (p9.a_2) entry;
                            p9.a_2.a_3 builder = new p9.a_2.a_3(base);
                            builder.a = newId;
                            builder.b = 3;
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.f();
                        }
                    }
                }
                installations.i(entry);
                installations.i.execute(new n9.a_2(installations));
                return;
        }
    }

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
