package mcjty.ariente.api;

/**
 * The AI of a city that another mod (Ariente's world generation) runs; it hands itself to the
 * equipment it sets up.
 */
public interface ICityAI {

    /** Fills the storage with this city's loot. */
    void fillLoot(IStorageTile storageTile);

    /** The key id that the city's storage is locked with. */
    String getStorageKeyId();
}
