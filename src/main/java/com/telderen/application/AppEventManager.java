package com.telderen.application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Gestionnaire centralisé de la gestion des abonnement Event Bus.
 *
 * Permet de centraliser l'enregistrement de façon structurée et d'effectuer unregister()
 * et register() via cette classe.
 *
 * Permet de simplifier les registers conditionnels (par exemple dépend si l'activity est active)
 */
public class AppEventManager {

    // ////////////////////////////////////////////////////////////////////
    // Singleton Methods
    // ////////////////////////////////////////////////////////////////////

    private static volatile AppEventManager sInstance = null;

    /**
     * Lazy singleton; creation goes through the synchronized helper, so only one instance is
     * built.
     */
    public static AppEventManager getInstance() {
        if (sInstance == null) {
            sInstance = getInstanceSync();
        }
        return sInstance;
    }

    private static synchronized AppEventManager getInstanceSync() {
        if (sInstance == null) {
            sInstance = new AppEventManager();
        }
        return sInstance;
    }

    // ////////////////////////////////////////////////////////////////////
    // Helpers
    // ////////////////////////////////////////////////////////////////////

    private EventBus getEventBus() {
        return EventBus.getDefault();
    }

    // ////////////////////////////////////////////////////////////////////
    // Attributes
    // ////////////////////////////////////////////////////////////////////

    private final Map<Object, List<Object>> mParentSubscriberMap = new HashMap<>();

    // ////////////////////////////////////////////////////////////////////
    // Constructor
    // ////////////////////////////////////////////////////////////////////

    private AppEventManager() {
    }

    // ////////////////////////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////////////////////////

    /**
     * Enregistrement d'un abonnement si le dit abonnement n'a pas déjà été enregistré.
     *
     * @param subscriber abonnement à enregistrer
     */
    public void registerIfNeeded(final Object subscriber) {
        // A null subscriber is ignored. The check avoids a second register, which EventBus rejects
        // with an exception.
        if (subscriber != null
                && !isRegistered(subscriber)) {
            getEventBus().register(subscriber);
        }
    }

    /**
     * Enregistrement d'un abonnement si le dit abonnement n'a pas déjà été enregistré.
     * Les enfants enregistrés seront liés à l'abonnement parent.
     *
     * @param subscriber abonnement parent
     * @param children abonnement à enregistrer
     */
    public void registerIfNeeded(final Object subscriber, final Object children) {
        // Each parent maps to the children registered through it, so that unregisterChildren can
        // release them together.
        List<Object> subChildren;
        if (mParentSubscriberMap.containsKey(subscriber)) {
            subChildren = mParentSubscriberMap.get(subscriber);
        } else {
            subChildren = new ArrayList<>();
        }
        // A child added twice under the same parent is stored only once.
        if (!subChildren.contains(children)) {
            subChildren.add(children);
        }
        // The parent is recorded even when the child is null; registerIfNeeded then ignores the
        // null child.
        mParentSubscriberMap.put(subscriber, subChildren);

        if (!isRegistered(children)) {
            registerIfNeeded(children);
        }
    }

    /**
     * Enleve l'enregistrement d'un abonnement si le dit abonnement est déjà enregistré.
     *
     * @param subscriber abonnement à enlever
     */
    public void unregisterIfNeeded(final Object subscriber) {
        // Skips subscribers that are not on the bus.
        if (isRegistered(subscriber)) {
            getEventBus().unregister(subscriber);
        }
    }

    /**
     * Enleve l'enregistrement des enfant liés à l'abonnement parent.
     *
     * @param subscriber abonnement parent
     */
    public void unregisterChildren(final Object subscriber) {
        if (isParentRegistered(subscriber)) {
            // A child listed under two parents is unregistered here while it is still listed under
            // the other parent.
            for (Object children : mParentSubscriberMap.get(subscriber)) {
                unregisterIfNeeded(children);
            }
            // After removal, isParentRegistered returns false for this parent.
            mParentSubscriberMap.remove(subscriber);
        }
    }

    /**
     * Teste si l'abonnement est enregistré ou pas.
     *
     * @param subscriber abonnement.
     * @return true si enregistré.
     */
    public boolean isRegistered(final Object subscriber) {
        return subscriber != null && getEventBus().isRegistered(subscriber);
    }

    /**
     * Teste si l'abonnement (parent) est enregistré ou pas.
     * (Relié à {@link #registerIfNeeded(Object, Object)}
     *
     * @param subscriber abonnement parent.
     * @return true si abonnement parent enregistré.
     */
    public boolean isParentRegistered(final Object subscriber) {
        // Reflects only this manager's map, not whether the parent itself is registered on the
        // EventBus.
        return mParentSubscriberMap.containsKey(subscriber);
    }

    /**
     * Envoie d'un évènement.
     *
     * @param event evenement à envoyer.
     * @param stickyEvent true pour un envoi sticky.
     */
    public void postEvent(final Object event, final boolean stickyEvent) {
        if (stickyEvent) {
            // The bus keeps a sticky event and delivers it again to subscribers that register
            // later for sticky events.
            getEventBus().postSticky(event);
        } else {
            getEventBus().post(event);
        }
    }
}
