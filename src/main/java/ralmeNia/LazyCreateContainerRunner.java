/*
 * Wraps an orbit lazy-create container decorator as a no-argument callback that calls its method a
 * and returns Unit. Both kind branches make the same call.
 */
package ralmeNia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.orbitmvi.orbit.internal.LazyCreateContainerDecorator;

public final class LazyCreateContainerRunner implements Function0 {

  public final int kind;
  public final LazyCreateContainerDecorator decorator;

  public LazyCreateContainerRunner(LazyCreateContainerDecorator decorator, int kind) {
    this.kind = kind;
    this.decorator = decorator;
  }

  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        decorator.a();
        return Unit.INSTANCE;
      default:
        decorator.a();
        return Unit.INSTANCE;
    }
  }
}
