/*
 * Continuation object for the suspending CatalogRepository.replaceCatalog; its fields keep that
 * call's text, lists, entry, flags and numbers across suspensions.
 */
package unnamed;

import java.util.List;

public final class SuspendContinuation8 extends ContinuationBase2 {
    public Object result;
    public int flags;
    public String savedText;
    public List firstList;
    public List secondList;
    public List thirdList;
    public List fourthList;
    public List fifthList;
    public List sixthList;
    public CatalogEntry savedEntry;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public boolean fifthFlag;
    public long savedLong;
    public int savedInt;
    public final CatalogRepository owner;

    public SuspendContinuation8(CatalogRepository catalogRepository, ContinuationBase2 continuationBase2) {
        super(continuationBase2);
        this.owner = catalogRepository;
    }

    @Override // unnamed.ContinuationBase2
    public final Object invokeSuspend(Object obj) {
        // Keeps the value the suspended step produced, so replaceCatalog can read it when it
        // resumes.
        this.result = obj;
        // Setting the sign bit of flags marks the next replaceCatalog call as a resume; by
        // Kotlin's continuation convention it then continues from the state saved in this object.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.replaceCatalog(null, null, null, null, null, null, null, false, false, false, false, false, 0L, this);
    }
}
