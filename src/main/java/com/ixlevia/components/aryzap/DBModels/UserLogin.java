package com.ixlevia.components.aryzap.DBModels;

import io.realm.RealmObject;

/**
 * A signed-in user. Menu only tests whether any row is stored.
 */
public class UserLogin extends RealmObject {
}
