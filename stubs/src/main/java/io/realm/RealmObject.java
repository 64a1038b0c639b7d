/* Stand-in for Realm's io.realm.RealmObject: the base class of the objects the in-memory Realm stand-in stores. */
package io.realm;

public abstract class RealmObject {
}
