package mcjty.ariente.api;

/**
 * The AI of a city that another mod (Ariente's world generation) runs; it hands itself to the
 * equipment it sets up.
 */
public interface ICityAI {
}
