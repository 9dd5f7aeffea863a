/*
 * String keys for TheRouter flow tasks and actions, held as constants so that the code triggering
 * a task and the code handling it use the same name.
 */
package com.garrenex.android.framework.common.init;

import com.therouter.flow.TheRouterFlowTask;

public interface TheRouterTaskName extends TheRouterFlowTask {

    String AGREE_INIT_TASK = "agree_init_task";

    String FLINT_SYNC_ACTION = "flint_sync_action";
    String SHOW_OPEN_VIP_DIALOG_ACTION = "show_open_vip_dialog";
    String SHOW_UNIFY_PAY_DIALOG_ACTION = "show_unify_pay_dialog_action";

    String SHOW_REAL_PERSON_AUTH_GUIDE_DLG_ACTION = "show_real_person_auth_guide_dlg_action";

    String SHOW_SOCIAL_CREDIT_SCORE_LOW_LIMIT_ACTION = "show_social_credit_score_low_limit_action";
}
