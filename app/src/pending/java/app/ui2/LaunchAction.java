/*
 * Click handler that reads the current string from the onClick state. Unless the flag held in
 * title is set, it starts a LaunchActionJob in the captured scope with every captured state and
 * callback, and it returns Unit either way.
 */
package app.ui2;

import app.routing.RoutingUtils;
import builders.Builders;
import core.Unit;
import fn.Action0;
import fn.Function2;
import runtime.DisposableResult;
import scope.CoroutineScope;

public final class LaunchAction implements Action0 {
    public final Action0 callback;
    public final DisposableResult message;
    public final DisposableResult onClick;
    public final Function2 provider;
    public final CoroutineScope scope;
    public final DisposableResult subtitle;
    public final DisposableResult title;

    public LaunchAction(CoroutineScope scope, DisposableResult onClick, DisposableResult title, Function2 provider, Action0 action0, DisposableResult subtitle, DisposableResult message) {
        this.scope = scope;
        this.onClick = onClick;
        this.title = title;
        this.provider = provider;
        this.callback = action0;
        this.subtitle = subtitle;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        // The string read here is given to the job alongside the onClick state itself, so the job
        // receives the value from the moment of the click.
        String newValue = (String) this.onClick.getValue();
        // While the title flag reads true, a click launches nothing, so repeated clicks in that
        // period start no extra job.
        if (!RoutingUtils.readFlag(this.title)) {
            Builders.launch$default(this.scope, null, null, new LaunchActionJob(this.provider, newValue, this.callback, this.title, this.onClick, this.subtitle, this.message, null), 3);
        }
        return Unit.INSTANCE;
    }
}
