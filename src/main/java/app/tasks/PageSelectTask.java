/*
 * Runnable that replays a page selection: when run, it calls onPageSelected on the captured
 * listener with the stored position, the same call for every kind value.
 */
package app.tasks;

import fitness.online.app.util.extensions.ViewPagerExtKt$animatePageHeightChange$1;

public final class PageSelectTask implements Runnable {

    public final int kind;
    public final ViewPagerExtKt$animatePageHeightChange$1 listener;
    public final int position;

    public PageSelectTask(ViewPagerExtKt$animatePageHeightChange$1 listener, int position, int kind) {
        this.kind = kind;
        this.listener = listener;
        // The position is fixed at construction, so a later run reports that page whatever the
        // current page is.
        this.position = position;
    }

    @Override public final void run() {
        switch (kind) {
            case 0:
                {listener.onPageSelected(position);}
                break;
            default:
                {listener.onPageSelected(position);}
        }
    }
}
