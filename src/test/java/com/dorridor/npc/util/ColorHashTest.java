package com.dorridor.npc.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The colour a new team's icon gets from its name (CreateTeamActivity, WelcomeJoinTeamActivity). */
public class ColorHashTest {
  @Test
  public void sameNameSameColourFromItsBits() {
    // "A" is 0x41 = 65, 65 % 10 = 5
    assertEquals("#0B4594", ColorHash.INSTANCE.pickColor("A"));
    assertEquals(ColorHash.INSTANCE.pickColor("Team Rocket"), ColorHash.INSTANCE.pickColor("Team Rocket"));
    assertEquals("#86C021", ColorHash.INSTANCE.pickColor("  "));
  }

}
