package unnamed;

public final class ContinuationResumer extends ArityLambda implements UnaryFunction {
    final Resumable continuation;

    public ContinuationResumer(Resumable resumable) {
        super(1);
        this.continuation = resumable;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Always resumes with Unit, whatever th is, so the continuation completes normally and never
     * with the throwable.
     */
    public final void invoke(Throwable th) {
        Resumable cont = this.continuation;
        cont.resumeWith(ResultValue.constructor_impl(UnitValue.INSTANCE));
    }
}
