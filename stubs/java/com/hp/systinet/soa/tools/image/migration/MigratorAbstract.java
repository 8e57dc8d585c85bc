/*
 * Stand-in for the image migration tool's com.hp.systinet.soa.tools.image.migration.MigratorAbstract
 * (the tool is not to be had here): the base of its plug-ins.
 */
package com.hp.systinet.soa.tools.image.migration;

public abstract class MigratorAbstract implements Migrator {
}
