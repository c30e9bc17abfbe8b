/*
 * Carries one account state, set once in the constructor and read through getState. Subscribers
 * receive the whole object as the event.
 */
package com.vallavel.jinhuismart.ui.leephone;

import com.cynonex.voip.sdk.EVVoipAccount;

/**
 * EventBus 事件：对讲账号的注册状态有变化（VoipManager 发出）
 */
public class StateEvent {

    private EVVoipAccount.AccountState state;

    public StateEvent(EVVoipAccount.AccountState state) {
        this.state = state;
    }

    public EVVoipAccount.AccountState getState() {
        return state;
    }
}
