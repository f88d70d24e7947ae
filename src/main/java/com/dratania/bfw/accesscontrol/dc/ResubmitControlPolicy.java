/*
 * Blocks duplicate submissions within one session. permit resolves an id, and the first request
 * with that id is recorded in a small FIFO list stored as a session attribute, then passes. A
 * repeat within the window gets ResubmitException, with the earlier item put in the context data,
 * if saveIfNeccessary has stored a model for it. Otherwise the repeat gets ValidationException.
 * saveIfNeccessary only updates an entry that permit created. Entries expire after delayTime
 * seconds or are pushed out by newer ones.
 */
package com.dratania.bfw.accesscontrol.dc;

import com.dratania.bfw.accesscontrol.AbstractPolicy;
import com.dratania.bfw.accesscontrol.ResourceItem;
import com.dratania.bfw.accesscontrol.UniqueIdResolver;
import com.dratania.bfw.core.BfwException;
import com.dratania.bfw.core.Context;
import com.dratania.bfw.core.SessionUpdatableContext;
import com.dratania.bfw.validation.ValidationException;

import java.io.Serializable;
import java.util.LinkedList;

public class ResubmitControlPolicy extends AbstractPolicy {
    // 可重复提交的间隔时间，缺省值为5秒
    private int _delayTime = 5;

    public static final String RESUBMIT_CONTROL_ITEM = "_resubmitControlItem";

    /**
     * Session attribute name under which each session's ControlItemList is kept.
     */
    private String _controlListName = "_DCLIST";

    /**
     * With 3, a fourth distinct id evicts the oldest entry, so a repeat of the evicted id passes
     * as new.
     */
    private int _maxEntryNumber = 3;

    private UniqueIdResolver _uniqueIdResolver;
    
    // 防重复提交检查
    // Synchronized, so two requests with one id can't both find no entry and both pass.
    public synchronized void permit(Context context) throws BfwException {
        // 解析出用于防重复提交的关键字
        String id = _uniqueIdResolver.resolve(context);

        // No id means the request is not tracked and always passes.
        if (id == null)
            return;

        ControlItemList list =
                (ControlItemList) context.getSessionAttribute(_controlListName);

        // The first tracked request in a session creates the list. Storing it needs the context to
        // be a SessionUpdatableContext.
        if (list == null) {
            list = new ControlItemList();
            ((SessionUpdatableContext) context).setSessionAttribute(_controlListName, list);
        }

        // 确认防重复提交条件是否存在
        ResubmitControlItem uciExist = (ResubmitControlItem) list.get(id);

        // get also drops an expired entry and returns null, so a resubmission after the window
        // counts as new.
        if (uciExist == null) {
            // 不存在则设置防重复提交条件
            ResubmitControlItemImpl uciNew =
                    new ResubmitControlItemImpl
                    (id, System.currentTimeMillis(), null, null);
            // The view and model stay null until saveIfNeccessary fills them, so a repeat during
            // processing takes the ValidationException branch.
            list.add(uciNew);
        } else {
            // 如果防重复提交条件已经存在
            if (uciExist.getModel() != null) {
                // 设置_resubmitControlItem变量
                context.setData(RESUBMIT_CONTROL_ITEM, uciExist);
                // 并抛出重复提交异常
                throw new ResubmitException("resubmit");
            } else {
                // 重复提交且之前的事务还未处理结束，将触发校验异常
                throw
                    new ValidationException("validation.resubmit_answered_trs");
            }
        }
    }

    public void setDelayTime(int delayTime) {
        // Zero or negative values are logged and ignored, and the current delay is kept.
        if (delayTime <= 0) {
            logger.error("invalid delay time. use default value:" + _delayTime);
        } else
            _delayTime = delayTime;
    }

    /**
     * Called after processing to attach the result to this request's entry, so later repeats can
     * be answered with it. It needs permit to have run first in this session so that the list
     * exists.
     */
    public void saveIfNeccessary(
        Context context,
            Object dataMap,
            String viewName,
        boolean ioException) {

        String id = _uniqueIdResolver.resolve(context);

        if (id == null)
            return;

        ControlItemList list =
                (ControlItemList) context.getSessionAttribute(_controlListName);

        ResubmitControlItem uciExist = (ResubmitControlItem) list.get(id);

        // There is nothing to update if the entry expired or was evicted since permit ran.
        if (uciExist == null) {
            return;
        } else {
            // 没有IOException异常则可进行防重复提交条件的更新
            if (!ioException) {
                // After an I/O failure the model stays null, so repeats keep getting the
                // validation error until the entry expires.
                uciExist.setModel(dataMap);
                uciExist.setViewName(viewName);
            }
        }
    }

    public void setUniqueIdResolver(UniqueIdResolver uniqueIdResolver) {
        _uniqueIdResolver = uniqueIdResolver;
    }

    public void setControlListName(String controlListName) {
        this._controlListName = controlListName;
    }

    /**
     * Every add reads this value, so a change also affects session lists that already exist.
     */
    public void setMaxEntryNumber(int maxEntryNumber) {
        this._maxEntryNumber = maxEntryNumber;
    }

    // 防重复提交条件的先入先出队列
    class ControlItemList implements Serializable {
        /**
         * Holds entries oldest first. add and get lock it, so concurrent calls for one session see
         * a consistent order.
         */
        private LinkedList _listCache = new LinkedList();

        public void add(ResourceItem ucItem) {
            synchronized (_listCache) {
                _listCache.addLast(ucItem);

                // Example: with a maximum of 3, adding a fourth entry removes the first one added.
                if (_listCache.size() > _maxEntryNumber) {
                    _listCache.removeFirst();
                }
            }
        }

        /**
         * Scans linearly by id. A matching entry older than the window is removed and reported as
         * missing.
         */
        public ResourceItem get(String id) {
            synchronized (_listCache) {
                for (int i = 0; i < _listCache.size(); i++) {
                    ResubmitControlItem uci =
                        (ResubmitControlItem) _listCache.get(i);

                    // Stored ids are never null, because permit returns early when the id is null.
                    if (uci.getUniqueId().equals(id)) {
                        long timeInterval =
                            System.currentTimeMillis() - uci.getAccessDate();

                        // With the default of 5 s, an entry accepted 6000 ms ago is dropped and
                        // one from 4000 ms ago is returned.
                        if (timeInterval > _delayTime * 1000) {
                            _listCache.remove(i);
                            return null;
                        }

                        return uci;
                    }
                }
            }

            return null;
        }
    }
}
