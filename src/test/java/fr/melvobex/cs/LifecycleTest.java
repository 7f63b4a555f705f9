package fr.melvobex.cs;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LifecycleTest {

    @Test
    void enablingLoadsConfigDefaultsAndTheBurgerIds() {
        assertTrue(StandIn.ENABLE_OUTPUT.contains("CarouselSelector successfully loaded. (Version 1.16.5, Update 2.4.1)"), StandIn.ENABLE_OUTPUT);
        assertFalse(StandIn.ENABLE_OUTPUT.contains("identifiers were not found"), StandIn.ENABLE_OUTPUT);
        assertTrue(StandIn.configText().contains("clickAnimationType: CIRCLE"), StandIn.configText());
    }
}
