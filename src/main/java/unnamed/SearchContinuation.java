/*
 * Continuation that holds the locals of SearchActivity.collectResults across a suspension.
 * invokeSuspend stores the resumed value and calls that function again, passing itself so the
 * saved state can be picked up.
 */
package unnamed;

import com.lanrivik.yorch.SearchActivity;

import java.util.ArrayList;

public final class SearchContinuation extends ContinuationBase2 {
    public Counter cursor;
    public String query;
    public ArrayList results;
    public int label;
    public ResultParser parser;
    public final SearchActivity activity;
    public Object obj;

    public SearchContinuation(SearchActivity searchActivity, ContinuationBase2 completion) {
        super(completion);
        this.activity = searchActivity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.obj = object;
        // Flags the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return SearchActivity.collectResults(this.activity, (String) null, this);
    }
}
