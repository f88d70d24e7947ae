/*
 * Rejects a request that returns too soon after the last recorded access for the same resource id.
 * permit resolves the id from the context and looks up a DelayControlItem in the attacked resource
 * list. It picks a short or a long wait from the item's counter and throws ValidationException
 * while that wait has not passed. The policy only reads items and never adds or updates them.
 */
package com.dratania.bfw.accesscontrol;

import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Constants;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.validation.ValidationException;

public class DelayControlPolicy extends AbstractBruteForceAttackControlPolicy {

    private int _baseCounter;
    private int _shortDelayTime;
    private int _longDelayTime;
    private int _warningCounter;
    
    /**
     * Delays are in seconds: 3 while the counter is below 3, then 30. Notification starts at a
     * counter of 10.
     */
    public DelayControlPolicy() {
        _shortDelayTime = 3;
        _longDelayTime = 30;
        _baseCounter = 3;
        _warningCounter = 10;
    }

    public void permit(Context context) throws BfwException {
        ResourceList attackedList = super.getAttackedResourceList();
        ResourceItem item = attackedList.get(getUniqueIdResolver().resolve(context));
        // An id with no stored item passes at once.
        if (item == null)
            return;
        
        if (!(item instanceof DelayControlItem))
            throw new AccessControlRuntimeException(Constants.RUNTIME_TYPE_MISMATCH);
        
        DelayControlItem controlItem = (DelayControlItem) item;

        int last_count = controlItem.getCounter();
        // Example: a counter of 2 with a base of 3 gives a 3000 ms wait, and a counter of 3 gives
        // 30000 ms.
        long delayTime = ((last_count >= getBaseCounter()) ? getLongDelayTime() : getShortDelayTime()) * 1000;
        long last_access_date = controlItem.getAccessDate();
        long gap_time = System.currentTimeMillis() - last_access_date;

        // Only a gap strictly longer than the delay passes. A last access 2500 ms ago against a
        // 3000 ms delay is rejected, and exactly 3000 ms is rejected too.
        if (gap_time > delayTime) {
            return;
        } else {
            // Notification fires on every rejected attempt once the counter reaches the warning
            // level, and only if a Notification is set.
            if (last_count >= getWarningCounter() && getNotification() != null)
                getNotification().notify(item);
            
            throw new ValidationException(Constants.VALIDATION_RESOURCE_ACCESS_RETRY_TOO_FAST);
        }
    }

    public int getBaseCounter() {
        return _baseCounter;
    }

    public int getLongDelayTime() {
        return _longDelayTime;
    }
    
    public int getShortDelayTime() {
        return _shortDelayTime;
    }
    
    public void setBaseCounter(int baseCounter) {
        _baseCounter = baseCounter;
    }
    
    public void setLongDelayTime(int longDelayTime) {
        _longDelayTime = longDelayTime;
    }

    public void setShortDelayTime(int shortDelayTime) {
        _shortDelayTime = shortDelayTime;
    }

    public int getWarningCounter() {
        return _warningCounter;
    }

    public void setWarningCounter(int warningCounter) {
        _warningCounter = warningCounter;
    }
}
