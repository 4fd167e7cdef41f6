/*
 * Checks what enabling does with the data folder: it writes the bundled config.yml and a
 * crops.yml, registers one orecrops.limit permission for each numeric entry under limit, reports
 * non-numeric entries, and replaces a config whose plugin version differs from the bundled one.
 */
package com.beltadex;

import static com.beltadex.ServerFixture.console;
import static com.beltadex.ServerFixture.read;
import static com.beltadex.ServerFixture.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OreCropsTest {

    @TempDir
    File folder;

    /**
     * Names of all permissions registered with the server's plugin manager.
     */
    private static Set<String> permissions(CraftServer server) {
        return server.getPluginManager().getPermissions().stream().map(Permission::getName).collect(Collectors.toSet());
    }

    @Test
    void enablingWritesTheDataFilesAndRegistersTheLimitPermissions() throws Exception {
        CraftServer server = start(folder);
        File data = new File(folder, "plugins/OreCrops");
        assertTrue(read(new File(data, "config.yml")).contains("vip: 20"));
        assertTrue(new File(data, "crops.yml").isFile());
        // With the default limits default and vip, exactly these two permissions are registered,
        // and nothing else.
        assertEquals(Set.of("orecrops.limit.default", "orecrops.limit.vip"), permissions(server));
        assertTrue(console().contains("[OreCrops] Added: orecrops.limit.vip"));
    }

    @Test
    void aLimitThatIsNotANumberIsReportedAndNotRegistered() throws Exception {
        // The non-numeric default entry is reported and skipped, while vip is still registered.
        CraftServer server = start(folder, "limit:", "  default: five", "  vip: 20");
        assertTrue(console().contains("Limit at default is not a number!"));
        assertEquals(Set.of("orecrops.limit.vip"), permissions(server));
    }

    @Test
    void aConfigOfAnotherVersionIsReplacedByTheBundledOne() throws Exception {
        // A config that reports version 1.0.0 is overwritten by the bundled one, which reports
        // 1.1.1.
        start(folder, "plugin:", "  version: '1.0.0'");
        assertTrue(console().contains("Reset Outdated Config!"));
        assertTrue(read(new File(folder, "plugins/OreCrops/config.yml")).contains("version: '1.1.1'"));
    }
}
