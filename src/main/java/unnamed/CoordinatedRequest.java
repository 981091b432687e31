/*
 * Runs a full request and an error request side by side under one shared lock, and reports upward
 * to an optional parent. recycle sets statuses to 1 and recycles the sub-requests. begin sets 2
 * and begins any sub-request whose status Formatter.isStatusComplete does not count as complete.
 * Success stores 4 and failure 5, and clear resets both to 3. The parent is asked first in each
 * can-notify and can-set check, and only the full request drives parent callbacks and the public
 * status queries.
 */
package unnamed;

public final class CoordinatedRequest implements RequestParent, Request {
    /**
     * Volatile because isEquivalentTo reads both sub-requests without taking the lock.
     */
    public volatile ImageRequest fullRequest;
    public volatile Request errorRequest;
    public boolean isAttemptingRun;
    /**
     * Status of the full request. 3 is the initial and cleared value; recycle sets 1, begin sets
     * 2, success sets 4 and failure sets 5.
     */
    public int status = 3;
    /**
     * Uses the same codes as status, for the error request.
     */
    public int errorStatus = 3;
    public final Object lock;
    public final RequestParent coordinator;

    public CoordinatedRequest(Object lock, RequestParent requestParent) {
        this.lock = lock;
        this.coordinator = requestParent;
    }

    @Override
    public final boolean isCancelled() {
        boolean z;
        synchronized (this.lock) {
            // The pair counts as cancelled as soon as either sub-request is.
            z = this.errorRequest.isCancelled() || this.fullRequest.isCancelled();
        }
        return z;
    }

    @Override
    public final boolean isEquivalentTo(Request request) {
        if (!(request instanceof CoordinatedRequest)) {
            return false;
        }
        CoordinatedRequest coordinatedRequest = (CoordinatedRequest) request;
        // Both full requests must be null or equivalent, and then the same test is applied to the
        // error requests.
        if (this.fullRequest != null ? !this.fullRequest.isEquivalentTo(coordinatedRequest.fullRequest) : coordinatedRequest.fullRequest != null) {
            return false;
        }
        if (this.errorRequest != null) {
            return this.errorRequest.isEquivalentTo(coordinatedRequest.errorRequest);
        }
        if (coordinatedRequest.errorRequest == null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean canSetResource(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestParent parent = this.coordinator;
            // Only the full request may set a resource, only with the parent's consent, and not
            // while status is 2.
            z = (parent == null || parent.canSetResource(this)) && request.equals(this.fullRequest) && this.status != 2;
        }
        return z;
    }

    @Override
    public final void clear() {
        synchronized (this.lock) {
            this.isAttemptingRun = false;
            this.status = 3;
            this.errorStatus = 3;
            // The statuses are reset before the sub-requests are cleared, all under the lock, so
            // no reader sees old statuses for cleared requests.
            this.errorRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestParent parent = this.coordinator;
            // isCancelled takes the same lock again, which does not block because Java monitors
            // are reentrant.
            z = (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(this.fullRequest) && !isCancelled();
        }
        return z;
    }

    @Override
    public final void begin() {
        synchronized (this.lock) {
            // A sub-request already complete by Formatter.isStatusComplete is left alone, so it is
            // not started again.
            if (!Formatter.isStatusComplete(this.errorStatus)) {
                this.errorStatus = 2;
                this.errorRequest.begin();
            }
            if (!Formatter.isStatusComplete(this.status)) {
                this.status = 2;
                this.fullRequest.begin();
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (this.lock) {
            // Failure of the full request stores 5 and is passed to the parent. Failure of any
            // other request only marks the error status.
            if (request.equals(this.fullRequest)) {
                this.status = 5;
                RequestParent parent = this.coordinator;
                if (parent != null) {
                    parent.onRequestFailed(this);
                }
            } else {
                this.errorStatus = 5;
            }
        }
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (this.lock) {
            RequestParent parent = this.coordinator;
            // Clear notices are allowed for the full request. For another request they are allowed
            // only while the full request has not succeeded (status 4).
            z = (parent == null || parent.canNotifyCleared(this)) && (request.equals(this.fullRequest) || this.status != 4);
        }
        return z;
    }

    @Override
    public final RequestParent getRoot() {
        RequestParent root;
        synchronized (this.lock) {
            RequestParent parent = this.coordinator;
            // Returns the topmost parent's root, or this when there is no parent.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final void onRequestSucceeded(Request request) {
        synchronized (this.lock) {
            // Any request other than the error request is treated as the full one. It gets status
            // 4, the parent is told, and an error request that is still incomplete is cleared.
            if (!request.equals(this.errorRequest)) {
                this.status = 4;
                RequestParent parent = this.coordinator;
                if (parent != null) {
                    parent.onRequestSucceeded(this);
                }
                if (!Formatter.isStatusComplete(this.errorStatus)) {
                    this.errorRequest.clear();
                }
            } else {
                this.errorStatus = 4;
            }
        }
    }

    @Override
    public final boolean isComplete() {
        boolean z;
        synchronized (this.lock) {
            z = this.status == 3;
        }
        return z;
    }

    @Override
    public final boolean isResourceSet() {
        boolean z;
        synchronized (this.lock) {
            z = this.status == 4;
        }
        return z;
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (this.lock) {
            z = this.status == 1;
        }
        return z;
    }

    @Override
    public final void recycle() {
        synchronized (this.lock) {
            // isAttemptingRun is true only inside this block. The finally resets it even if a
            // sub-request throws.
            this.isAttemptingRun = true;
            try {
                // The error request is recycled unless the full request already succeeded or the
                // error status is already 1.
                if (!(this.status == 4 || this.errorStatus == 1)) {
                    this.errorStatus = 1;
                    this.errorRequest.recycle();
                }
                // isAttemptingRun was just set, so the full request is recycled whenever its
                // status is not already 1.
                if (this.isAttemptingRun && this.status != 1) {
                    this.status = 1;
                    this.fullRequest.recycle();
                }
            } finally {
                this.isAttemptingRun = false;
            }
        }
    }
}
