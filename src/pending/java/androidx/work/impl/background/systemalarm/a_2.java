/*
 * Adapts DelayMetCommandHandler work to Runnable so it can be posted to an executor; the kind
 * picks which static method of the handler runs.
 */
package androidx.work.impl.background.systemalarm;

public final class a_2 implements Runnable {
    public final int c;
    public final DelayMetCommandHandler r;

    public a_2(DelayMetCommandHandler delayMetCommandHandler, int kind) {
        this.c = kind;
        this.r = delayMetCommandHandler;
    }

    @Override
    public final void run() {
        int kind = this.c;
        DelayMetCommandHandler delayMetCommandHandler = this.r;
        // Kinds 0, 1 and any unlisted kind call c, while kinds 2 and 3 call b, each passing the
        // stored handler.
        switch (kind) {
            case 0:
                DelayMetCommandHandler.c(delayMetCommandHandler);
                return;
            case 1:
                DelayMetCommandHandler.c(delayMetCommandHandler);
                return;
            case 2:
                DelayMetCommandHandler.b(delayMetCommandHandler);
                return;
            case 3:
                DelayMetCommandHandler.b(delayMetCommandHandler);
                return;
            default:
                DelayMetCommandHandler.c(delayMetCommandHandler);
                return;
        }
    }
}
