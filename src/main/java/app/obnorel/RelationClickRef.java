package app.obnorel;

import at.intros.api.models.Relation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Bound reference to onRelationshipClicked. The receiver must be a ObnoRelFragment, or the
 * cast in invoke2 throws.
 */
final class RelationClickRef extends FunctionReferenceImpl implements Function1 {
    RelationClickRef(Object receiver) {
        super(1, receiver, ObnoRelFragment.class, "onRelationshipClicked", "onRelationshipClicked(Lat/intros/api/models/Relation;)V", 0);
    }

    public final void invoke2(Relation relation) {
        ObnoRelFragment.onRelationClickedStatic((ObnoRelFragment) receiver, relation);
    }

    @Override
    public Object invoke(Object object) {
        invoke2((Relation) object);
        return Unit.INSTANCE;
    }
}
