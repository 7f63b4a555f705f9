package fr.melvobex.cs.reflection;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedDataWatcher;

import fr.melvobex.cs.utils.EIDgen;
import fr.melvobex.cs.utils.protocol.AbstractPacket;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityDestroy;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityEffect;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityMetadata;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityTeleport;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerMount;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerSpawnEntity;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerSpawnEntityLiving;

import java.util.Optional;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;

/**
 * The base class for reflected entities.
 */
public abstract class ReflectedEntity {

    /**
     * The unique ID of this entity.
     */
    private final int eid;

    /**
     * The Minecraft version.
     */
    private final String version = ProtocolLibrary.getProtocolManager()
            .getMinecraftVersion().getVersion();

    /**
     * The location of this entity.
     */
    private Location location;

    /**
     * The identifiers of this entity.
     */
    private int[] identifiers;

    /**
     * Base constructor.
     */
    protected ReflectedEntity() {
        // The ID is fixed when the object is built. Every packet this object creates refers to the
        // entity by this same ID.
        eid = EIDgen.generateEID();
    }

    /**
     * Protected getter for the entity's identifiers.
     *
     * @return An integer array representing the identifiers of this entity.
     */
    @SuppressWarnings("unused") protected int[] getIdentifiers() {
        return this.identifiers;
    }

    /**
     * Setter for the entity's identifiers.
     *
     * @param identifiers An integer array representing the identifiers of this entity.
     */
    protected void setIdentifiers(int[] identifiers) {
        this.identifiers = identifiers;
    }

    /**
     * Getter for the Minecraft version.
     *
     * @return A String representing the Minecraft version.
     */
    @SuppressWarnings("unused") protected String getVersion() {
        return this.version;
    }

    /**
     * Getter for the ID of this entity.
     *
     * @return An integer representing the unique ID of this entity.
     */
    public int getEID() {
        return eid;
    }

    /**
     * Getter for the location of this entity.
     *
     * @return The location of this entity.
     */
    @SuppressWarnings("unused") public Location getLocation() {
        return location;
    }

    /**
     * Setter for the location of this entity.
     *
     * @param location The location of this entity.
     */
    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Creates a packet that spawns the entity.
     *
     * @param type The type of the entity to spawn.
     * @param objectData The data of this object.
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket spawn(EntityType type, int objectData) {
        WrapperPlayServerSpawnEntity entity = new WrapperPlayServerSpawnEntity();

        entity.setEntityID(this.eid);
        // A new UUID is also made here on every call. The entity ID, unlike the UUID, stays fixed.
        entity.setUniqueId(UUID.randomUUID());
        entity.setType(type);
        entity.setX(location.getX());
        entity.setY(location.getY());
        entity.setZ(location.getZ());
        entity.setYaw(location.getYaw());
        entity.setPitch(location.getPitch());
        entity.setObjectData(objectData);

        return entity;
    }

    /**
     * Creates a packet that spawns the entity.
     *
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket spawn() {
        WrapperPlayServerSpawnEntityLiving living = new WrapperPlayServerSpawnEntityLiving();

        living.setEntityID(this.eid);
        // setIdentifiers must have been called with a non-empty array first. Otherwise this line
        // throws. Only element 0 is read here.
        living.setType(identifiers[0]);
        // A fresh UUID is made for each call, so two spawn packets from the same object carry
        // different UUIDs.
        living.setUniqueId(UUID.randomUUID());
        // The location must be set, through setLocation or teleport, before either spawn method is
        // called.
        living.setX(location.getX());
        living.setY(location.getY());
        living.setZ(location.getZ());
        living.setYaw(location.getYaw());
        living.setPitch(location.getPitch());

        return living;
    }

    /**
     * Creates a packet that removes the entity.
     *
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket remove() {
        WrapperPlayServerEntityDestroy destroy = new WrapperPlayServerEntityDestroy();

        // The packet holds just this entity's ID.
        destroy.setEntityIds(new int[]{this.eid});

        return destroy;
    }

    /**
     * Creates a packet that sets the entity's custom name.
     *
     * @param name The entity's custom name.
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket setCustomName(String name) {
        // fromChatMessage returns an array, and only the first component is used. The serializer
        // is obtained with optional = true, so the value is wrapped in an Optional.
        return this.metadataPacketConstructor(
                2, WrappedDataWatcher.Registry.getChatComponentSerializer(true),
                Optional.ofNullable(
                WrappedChatComponent.fromChatMessage(name)[0].getHandle()));
    }

    /**
     * Creates a packet that sets the entity's custom name visibility.
     *
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket setCustomNameVisible() {
        // This writes true at index 3. There is no method here for hiding the name again.
        return this.metadataPacketConstructor(3, WrappedDataWatcher.Registry.get(Boolean.class),
                true);
    }

    /**
     * Creates a packet that adds a status effect to the entity.
     *
     * @param duration The status effect duration.
     * @param effectId The status effect ID.
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket addEffect(int duration, int effectId) {
        WrapperPlayServerEntityEffect effect = new WrapperPlayServerEntityEffect();

        effect.setEntityID(this.eid);
        effect.setDuration(duration);
        // The ID is narrowed to a byte. Values above 127 wrap around, for example 200 becomes -56.
        effect.setEffectID((byte) effectId);

        return effect;
    }

    /**
     * Creates a packet that makes the entity invisible using metadata.
     *
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket setInvisible() {
        // This writes 0x20 to the flag byte at index 0. Any other flags in that byte are sent as
        // cleared in the same packet.
        return this.metadataPacketConstructor(0, WrappedDataWatcher.Registry.get(Byte.class),
                (byte) 0x20);
    }

    /**
     * Creates a packet that teleports the entity to the specified location.
     *
     * @param location The location to teleport to.
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket teleport(Location location) {
        // The stored location is updated first, so a later spawn packet appears at the teleport
        // target.
        this.location = location;
        WrapperPlayServerEntityTeleport teleport = new WrapperPlayServerEntityTeleport();

        teleport.setEntityID(this.eid);
        teleport.setX(location.getX());
        teleport.setY(location.getY());
        teleport.setZ(location.getZ());
        teleport.setYaw(location.getYaw());
        teleport.setPitch(location.getPitch());

        return teleport;
    }

    /**
     * Creates a packet that sets the entity's passenger.
     *
     * @param entityId The Entity ID of the entity to mount to.
     * @return The appropriate AbstractPacket instance.
     */
    public AbstractPacket mount(int entityId) {
        WrapperPlayServerMount mount = new WrapperPlayServerMount();

        // entityId names the vehicle. The passenger list sent holds only this entity.
        mount.setEntityID(entityId);
        mount.setPassengerIds(new int[]{this.eid});

        return mount;
    }

    /**
     * Creates a packet that edits the entity's metadata.
     *
     * @param index The index to edit.
     * @param serializer The serializer used to store the data.
     * @param data The data to edit the index with.
     * @return The appropriate metadata packet.
     */
    protected WrapperPlayServerEntityMetadata metadataPacketConstructor(int index,
            WrappedDataWatcher.Serializer serializer, Object data) {
        // A fresh, empty watcher is used, so the packet carries only the one index being set.
        WrappedDataWatcher watcher = new WrappedDataWatcher();

        // The serializer must match the type of data, or writing or sending the packet fails.
        watcher.setObject(new WrappedDataWatcher.WrappedDataWatcherObject(index, serializer), data);

        WrapperPlayServerEntityMetadata metadata = new WrapperPlayServerEntityMetadata();
        // The packet always targets this entity's own ID.
        metadata.setEntityID(eid);
        metadata.setMetadata(watcher.getWatchableObjects());

        return metadata;
    }
}
