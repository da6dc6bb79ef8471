/*
 * Resume object for InviteViewModel.joinGroup. l saves the resumed value in result, sets the high
 * bit of labelBits and calls joinGroup again with null and itself, so the call carries this
 * object's state.
 */
package app.ui2;

public final class RoutingListRetryContinuation extends a2.c_2 {
    public int labelBits;
    public InviteViewModel viewModel;
    public Object result;
    public final InviteViewModel owner;

    public RoutingListRetryContinuation(InviteViewModel inviteViewModel, Y1.d_2 continuation) {
        super(continuation);
        this.owner = inviteViewModel;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // flag that execution resumes from a suspension point
        this.labelBits |= 0x80000000;
        return this.owner.joinGroup(null, this);
    }
}
