package fr.melvobex.cs.utils;

public class EIDgen {

    // Counter for the entity IDs handed out to fake entities
    private static int lastIssuedEID = 2000000000;

    /**
     * @return an unique entity ID
     */
    public static int generateEID() {
        // Post-increment, so the first call returns 2000000000 and the next returns 2000000001.
        return lastIssuedEID++;
    }
	
}
