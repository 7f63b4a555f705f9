/*
 * Shows one player a menu built only from packets. Each item is an invisible armor stand that
 * either wears the ItemStack as a helmet or carries a mounted dropped item, and the stands are
 * laid out in an arc in front of the player under a stop button. A subclass fills the menu in
 * initialize(), which the constructor calls. spawn() or backward() then sends the entities,
 * registers the packet and Bukkit listeners, and starts update(), a task that runs every tick to
 * reposition the shown items around the item at index 0. Hotbar scrolling rotates items through
 * the visible and hidden lists, and a left click on a stand runs its interaction. The isSpawned
 * flag gates the scroll, quit, join and click handlers and the update task.
 */
package fr.melvobex.cs.engine.api;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;
import com.comphenix.protocol.wrappers.EnumWrappers;

import fr.melvobex.cs.CarouselSelectorAPI;
import fr.melvobex.cs.engine.IItem;
import fr.melvobex.cs.engine.animations.title.TitleAnimator;
import fr.melvobex.cs.enums.ClickAnimationType;
import fr.melvobex.cs.enums.Head;
import fr.melvobex.cs.enums.TitleAnimationType;
import fr.melvobex.cs.reflection.entities.ReflectedArmorStand;
import fr.melvobex.cs.reflection.entities.ReflectedItem;
import fr.melvobex.cs.utils.UtilInventory;
import fr.melvobex.cs.utils.UtilParticle;
import fr.melvobex.cs.utils.UtilVector;
import fr.melvobex.cs.utils.protocol.AbstractPacket;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayClientUseEntity;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerEntityEffect;
import fr.melvobex.cs.utils.protocol.wrappers.WrapperPlayServerRemoveEntityEffect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public abstract class CarouselSelector implements Listener {
   public final API api;
   private final CarouselSelectorAPI instance;
   private final ProtocolManager protocolManager;
   /**
    * Items whose entities are currently sent, in carousel order: index 0 is the centre, and
    * getIndex maps the other positions to indices.
    */
   private final List<IItem> visible;
   /**
    * Items created but not shown. Items move between this list and visible when the player scrolls
    * or when maxShowed changes.
    */
   private final List<IItem> hidden;
   private final List<TitleAnimator> animations;
   /**
    * Maps an armor-stand entity ID to its item, so click packets can be resolved. putIfAbsent
    * keeps the first item if an ID repeats. The stop button is not in this map and is matched
    * separately.
    */
   private final Map<Integer, IItem> map;
   private final Player player;
   private final IItem stopButton;
   private final String name;
   /**
    * Index of the last item on the first side of the arc. It is fixed once initialize() has run,
    * so later maxShowed changes do not move it.
    */
   private final int middle;
   /**
    * Blocks the player may move away from the anchor location before update() closes the menu.
    */
   private final int distance;
   private final WrapperPlayServerRemoveEntityEffect packetRemoveEffect;
   private final WrapperPlayServerEntityEffect packetEffect;
   private PacketListener interactListener;
   private boolean isSpawned;
   /**
    * sneaking is true while the stop button shows the back head, and sneak counts the sneak
    * toggles since that head was set.
    */
   private boolean sneaking;
   /**
    * Set while shiftSelector reorders the lists, so that update() skips repositioning during that
    * time.
    */
   private boolean locked;
   private int sneak;
   /**
    * Cap on shown items, 8 by default. addVisibleItem raises it, and removeVisibleItem lowers it
    * but never below 8.
    */
   private int maxShowed;
   private float spacing;
   private Location lastClicked;
   /**
    * Anchor set by spawn() from the player's position. Every face location and the distance check
    * are measured from it.
    */
   private Location location;

   protected CarouselSelector(Player player, String name) {
      this.player = player;
      this.name = name;
      this.maxShowed = 8;
      this.spacing = 2.5F;
      this.distance = 7;
      this.instance = CarouselSelectorAPI.getInstance();
      this.api = this.instance.getAPI();
      this.protocolManager = ProtocolLibrary.getProtocolManager();
      this.visible = new LinkedList<>();
      this.hidden = new LinkedList<>();
      this.animations = new ArrayList<>();
      this.map = new HashMap<>();
      this.isSpawned = false;
      this.sneaking = false;
      this.locked = false;
      // The stop button's item has a null name and closes the menu when clicked.
      this.stopButton = new IItem(null, Head.STOP.getHead(), ItemForm.BLOCK, this::close);
      this.packetRemoveEffect = new WrapperPlayServerRemoveEntityEffect();
      this.packetRemoveEffect.setEffect(PotionEffectType.NIGHT_VISION);
      this.packetRemoveEffect.setEntityID(player.getEntityId());
      this.packetEffect = new WrapperPlayServerEntityEffect();
      // Both effect packets are built once and resent on every open. The duration of
      // Integer.MAX_VALUE keeps the effect until packetRemoveEffect is sent.
      this.packetEffect.setDuration(Integer.MAX_VALUE);
      this.packetEffect.setEntityID(player.getEntityId());
      this.packetEffect.setEffectID((byte)16);
      // Subclass hook that must add items through createItem. It runs inside this constructor, so
      // subclass fields are not yet assigned while it runs.
      this.initialize();
      // Worked only after initialize() so it sees the created items. For example, 10 items with
      // maxShowed 8 give 4, and 5 items give 2.
      this.middle = this.visible.size() >= this.maxShowed ? this.maxShowed / 2 : this.visible.size() / 2;
   }

   /**
    * Listeners are registered first so clicks are caught. Then the inventory is blanked, other
    * players are hidden, the anchor is recorded, and the items are spawned at one shared spot that
    * update() later spreads out.
    */
   void spawn() {
      if (!this.isSpawned) {
         this.registerListener();
         this.sendPlayerEffects();
         this.location = this.player.getLocation();
         this.spawnStopButton(this.location.clone());

         // Items past maxShowed are collected in hidden and taken out of visible only after the
         // loop, because removing them inside the index loop would skip entries.
         for(int i = 0; i < this.visible.size(); ++i) {
            IItem item = this.visible.get(i);
            item.getArmorStand().setLocation(this.getFaceLocation(3.0D, -0.2D));
            if (i < this.maxShowed) {
               this.spawnItem(item);
            } else {
               this.hidden.add(item);
            }
         }

         this.hidden.forEach(this.visible::remove);
         this.isSpawned = true;
         this.animations.forEach(TitleAnimator::start);
         this.update();
      }
   }

   public boolean isSpawned() {
      return this.isSpawned;
   }

   /**
    * Reopens a menu that remove() took down, reusing the visible and hidden lists as they stand.
    * It neither blanks the inventory nor hides players again, and it keeps the old anchor, so
    * distance is still measured from where spawn() ran.
    */
   void backward() {
      this.registerListener();
      this.player.playSound(this.player.getLocation(), Sound.UI_TOAST_IN, 999.0F, 1.0F);
      this.player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(this.api.getActionBarMessage()));
      if (this.api.isLighting()) {
         this.packetEffect.sendPacket(this.player);
      }
      // The stop button appears two blocks above the player's current position until update()
      // moves it.
      this.spawnStopButton(this.player.getLocation().clone().add(0.0D, 2.0D, 0.0D));

      for(IItem item : this.visible) {
         if (!this.hidden.contains(item)) {
            this.spawnItem(item);
         }
      }

      this.isSpawned = true;
      this.animations.forEach(TitleAnimator::start);
      this.update();
   }

   /**
    * Takes down the entities and listeners but leaves the item lists, the inventory and player
    * visibility untouched, so that backward() can restore the same view.
    */
   void remove() {
      this.packetRemoveEffect.sendPacket(this.player);
      this.removeItems();
      this.animations.forEach(TitleAnimator::stop);
      this.unregisterListeners();
      this.isSpawned = false;
   }

   /**
    * Ends the menu. Clearing isSpawned first makes the update task cancel itself on its next tick
    * and turns off the gated handlers. Afterwards the viewer's history is cleared, every online
    * player is shown again and the inventory is restored.
    */
   public void close() {
      this.isSpawned = false;
      this.packetRemoveEffect.sendPacket(this.player);
      UtilParticle.sendParticle(this.player, Particle.SPIT, this.stopButton.getArmorStand().getLocation().clone().add(0.0D, 1.0D, 0.0D), 15, new Vector(0.2D, 0.2D, 0.2D), 0.05F);

      for(IItem item : this.visible) {
         Location location = item.getArmorStand().getLocation();
         // Nudges each shown item along the direction vector from it toward the centre point, and
         // the removal four ticks later ends that motion.
         location.add(UtilVector.getDirectionBetweenLocations(location, this.getFaceLocation(3.0D, -0.2D)));
         item.getArmorStand().teleport(location).sendPacket(this.player);
      }

      (new BukkitRunnable() {
         public void run() {
            CarouselSelector.this.removeItems();
         }
      }).runTaskLater(this.instance, 4L);
      this.player.playSound(this.player.getLocation(), Sound.UI_TOAST_OUT, 999.0F, 1.0F);
      this.api.clearHistory(this.player);
      Bukkit.getOnlinePlayers().forEach((p) -> {
         this.player.showPlayer(this.instance, p);
      });
      UtilInventory.restoreInventory(this.player);
      this.animations.forEach(TitleAnimator::stop);
      this.unregisterListeners();
   }

   /**
    * Appends to visible, so the call order becomes the starting carousel order. middle and the
    * shown/hidden split are worked out from the list when the constructor and spawn() run.
    */
   public final void createItem(String name, ItemStack item, ItemForm form, IItem.Interact interact) {
      IItem iItem = new IItem(name, item, form, interact);
      this.visible.add(iItem);
      this.map.putIfAbsent(iItem.getArmorStand().getEID(), iItem);
   }

   /**
    * The title animator it adds is started by spawn() and backward() and stopped by remove() and
    * close().
    */
   public final void createItem(String name, TitleAnimationType type, ItemStack item, ItemForm form, IItem.Interact interact) {
      IItem iItem = new IItem(name, item, form, interact);
      this.visible.add(iItem);
      this.map.putIfAbsent(iItem.getArmorStand().getEID(), iItem);
      this.animations.add(type.initialize(this, iItem));
   }

   public Player getViewer() {
      return this.player;
   }

   public String getName() {
      return this.name;
   }

   public Location getLastClickedLocation() {
      return this.lastClicked;
   }

   private float getSpacing() {
      return this.spacing;
   }

   /**
    * Point 1.7 blocks above the stand's base, used as the click-animation origin and saved as
    * lastClicked.
    */
   private Location getItemLocation(IItem item) {
      return item.getArmorStand().getLocation().clone().add(0.0D, 1.7D, 0.0D);
   }

   /**
    * Zeroing the pitch keeps the step horizontal. For example, forward 3 and offsetY -0.2 give a
    * point 3 blocks ahead of the anchor's facing and 0.2 blocks lower.
    */
   private Location getFaceLocation(double forward, double offsetY) {
      Location location = this.location.clone();
      location.setY(location.getY() + offsetY);
      location.setPitch(0.0F);
      location.add(location.getDirection().multiply(forward));
      return location;
   }

   public abstract void initialize();

   @EventHandler
   public void onItemScroll(PlayerItemHeldEvent event) {
      // With one shown item a shift has nothing to rotate, so the handler needs at least two.
      if (this.isSpawned && event.getPlayer().equals(this.player) && this.visible.size() > 1) {
         // Hotbar wrap-around: a move from slot 0 to 8 counts as one step left, and from 8 to 0 as
         // one step right, instead of the large jump the numbers suggest.
         if (event.getPreviousSlot() == 0 && event.getNewSlot() == 8) {
            this.shiftSelector(CarouselSelector.ShiftSide.LEFT);
         } else if (event.getPreviousSlot() == 8 && event.getNewSlot() == 0) {
            this.shiftSelector(CarouselSelector.ShiftSide.RIGHT);
         } else if (event.getNewSlot() < event.getPreviousSlot()) {
            this.shiftSelector(CarouselSelector.ShiftSide.LEFT);
         } else if (event.getNewSlot() > event.getPreviousSlot()) {
            this.shiftSelector(CarouselSelector.ShiftSide.RIGHT);
         }

         this.player.playSound(this.player.getLocation(), this.api.getScrollSound().getSound(), 0.5F, 2.0F);
      }

   }

   @EventHandler
   public void onQuit(PlayerQuitEvent event) {
      if (this.isSpawned && event.getPlayer().equals(this.player)) {
         this.close();
      }

   }

   @EventHandler
   public void onSneak(PlayerToggleSneakEvent event) {
      // Only runs when a previous menu exists. player.isSneaking() still gives the state from
      // before the toggle, so it is false when the sneak starts.
      if (event.getPlayer().equals(this.player) && this.api.getPreviousMenu(this.player) != null) {
         // Starting to sneak swaps the stop head for the back head, which makes a click go to the
         // previous menu. The next toggle puts the stop head back.
         if (this.sneak == 0 && !this.player.isSneaking()) {
            this.stopButton.getArmorStand().setEquipment(EnumWrappers.ItemSlot.HEAD, Head.BACK.getHead()).sendPacket(this.player);
            this.sneaking = true;
            ++this.sneak;
         } else if (this.sneak >= 1) {
            this.stopButton.getArmorStand().setEquipment(EnumWrappers.ItemSlot.HEAD, Head.STOP.getHead()).sendPacket(this.player);
            this.sneaking = false;
            this.sneak = 0;
         }
      }

   }

   @EventHandler
   public void onPlayerJoin(PlayerJoinEvent event) {
      // Keeps players who join later hidden from the viewer while the menu is open.
      if (this.isSpawned) {
         this.player.hidePlayer(this.instance, event.getPlayer());
      }
   }

   /**
    * Places the stop button 2.8 blocks ahead and 2 blocks up, then starts a task with no delay
    * that repeats every tick until isSpawned is false or the player walks too far.
    */
   private void update() {
      final Location faceLocation = this.getFaceLocation(2.8D, 2.0D);
      this.stopButton.getArmorStand().setHeadRotation(180.0F, 0.0F).sendPacket(this.player);
      this.stopButton.getArmorStand().teleport(faceLocation).sendPacket(this.player);
      (new BukkitRunnable() {
         final List<AbstractPacket> packets = new ArrayList<>();
         Location centerLoc;
         boolean rotate;
         int angle;

         public void run() {
            if (CarouselSelector.this.isSpawned) {
               // Reaching the distance limit from the anchor closes the menu and cancels this
               // task.
               if (CarouselSelector.this.player.getLocation().distance(CarouselSelector.this.location) < CarouselSelector.this.distance) {
                  this.centerLoc = CarouselSelector.this.getFaceLocation(3.0D, -0.2D);
                  this.packets.clear();
                  this.rotate = false;
                  // Each pass starts over with a 110-degree turn between neighbours for the first
                  // side of the arc.
                  this.angle = 110;
                  if (!CarouselSelector.this.locked) {
                     for(int i = 0; i < CarouselSelector.this.visible.size(); ++i) {
                        ReflectedArmorStand armorStand = CarouselSelector.this.visible.get(i).getArmorStand();
                        Location location;
                        // Item 0 sits at the centre point, 3 blocks ahead of the anchor and 0.2
                        // blocks lower.
                        if (i == 0) {
                           this.packets.add(armorStand.teleport(this.centerLoc));
                           this.packets.add(armorStand.setHeadRotation(-this.centerLoc.getYaw() * 0.017453292F + 180.0F, 0.0F));
                        } else {
                           // Past middle the chain starts again from item 0 with the turn
                           // mirrored. With middle 4, items 1 to 4 chain from item 0 one way and
                           // items 5 to 7 chain from it the other way.
                           if (i > CarouselSelector.this.middle && !this.rotate) {
                              this.rotate = true;
                              this.angle = -this.angle;
                              location = CarouselSelector.this.visible.get(0).getArmorStand().getLocation().clone();
                           } else {
                              location = CarouselSelector.this.visible.get(i - 1).getArmorStand().getLocation().clone();
                           }

                           Vector direction = location.getDirection();
                           // Each step goes spacing blocks along the previous item's facing turned
                           // by angle. The height is then reset to the centre's, and the facing is
                           // set to point from the anchor to the new spot.
                           direction.rotateAroundY(Math.toRadians(this.angle)).multiply(CarouselSelector.this.getSpacing());
                           location.add(direction);
                           location.setY(this.centerLoc.getY());
                           location.setDirection(UtilVector.getDirectionBetweenLocations(CarouselSelector.this.location, location));
                           this.packets.add(armorStand.teleport(location));
                           this.packets.add(armorStand.setHeadRotation(-location.getYaw() * 0.017453292F + 180.0F, 0.0F));
                        }

                        this.packets.forEach((packet) -> {
                           packet.sendPacket(CarouselSelector.this.player);
                        });
                     }
                  }

               } else {
                  CarouselSelector.this.close();
                  this.cancel();
               }
            } else {
               this.cancel();
            }
         }
      }).runTaskTimer(this.instance, 0L, 1L);
   }

   /**
    * BLOCK items wear the ItemStack as a helmet. ITEM items get a separate dropped-item entity at
    * the stand's location, mounted on the stand, so both entities must be removed together, as
    * addHidden and removeItems do.
    */
   private void spawnItem(IItem item) {
      List<AbstractPacket> packets = new ArrayList<>();
      ReflectedArmorStand armorStand = item.getArmorStand();
      packets.add(armorStand.spawn());
      packets.add(armorStand.setCustomNameVisible());
      packets.add(armorStand.setCustomName(item.getName()));
      packets.add(armorStand.setCustomNameVisible());
      packets.add(armorStand.setInvisible());
      if (item.getForm().equals(ItemForm.BLOCK)) {
         packets.add(armorStand.setEquipment(EnumWrappers.ItemSlot.HEAD, item.getItemStack()));
         packets.forEach((packet) -> {
            packet.sendPacket(this.player);
         });
      } else {
         packets.forEach((packet) -> {
            packet.sendPacket(this.player);
         });
         packets.clear();
         ReflectedItem reflectedItem = item.getItem();
         reflectedItem.setLocation(item.getArmorStand().getLocation());
         packets.add(reflectedItem.spawn(EntityType.DROPPED_ITEM, 2));
         packets.add(reflectedItem.setItemType(item.getItemStack()));
         packets.add(reflectedItem.mount(item.getArmorStand().getEID()));
         packets.forEach((packet) -> {
            packet.sendPacket(this.player);
         });
      }

   }

   /**
    * An invisible stand that wears the stop head and shows the menu name as its tag. update() then
    * turns it and moves it above the centre.
    */
   private void spawnStopButton(Location location) {
      List<AbstractPacket> packets = new ArrayList<>();
      ReflectedArmorStand armorStand = this.stopButton.getArmorStand();
      armorStand.setLocation(location.clone());
      packets.add(armorStand.spawn());
      packets.add(armorStand.setEquipment(EnumWrappers.ItemSlot.HEAD, Head.STOP.getHead()));
      packets.add(armorStand.setBody(true, true, false));
      packets.add(armorStand.setInvisible());
      packets.add(armorStand.setCustomName(this.name));
      packets.add(armorStand.setCustomNameVisible());
      packets.forEach((packet) -> {
         packet.sendPacket(this.player);
      });
   }

   /**
    * Only spawn() calls this. backward() repeats the sound, action bar and effect, but not the
    * blank inventory or the hiding of other players.
    */
   private void sendPlayerEffects() {
      UtilInventory.sendBlankInventoryPacket(this.player);
      this.player.playSound(this.player.getLocation(), Sound.UI_TOAST_IN, 999.0F, 1.0F);
      this.player.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent(this.api.getActionBarMessage()));
      if (this.api.isLighting()) {
         this.packetEffect.sendPacket(this.player);
      }

      Bukkit.getOnlinePlayers().forEach((p) -> {
         this.player.hidePlayer(this.instance, p);
      });
   }

   /**
    * The swap passes move every item one carousel position. RIGHT moves position p to p+1 and the
    * last position to 0, while LEFT moves p to p-1 and position 0 to the last.
    */
   private void shiftSelector(ShiftSide side) {
      this.locked = true;
      // Turning right, the first hidden item comes in at the last place, which the swaps then carry
      // to the first, and the last item shown goes to the end of hidden.
      if (side.equals(CarouselSelector.ShiftSide.RIGHT) && !this.visible.isEmpty() && !this.hidden.isEmpty()) {
         IItem item = this.hidden.get(0);
         int size = this.visible.size();
         this.removeHidden(item);
         this.addHidden(this.visible.get(size - 1));
      }

      if (side.equals(CarouselSelector.ShiftSide.RIGHT)) {
         for(int i = this.visible.size() - 1; i >= 0; --i) {
            Collections.swap(this.visible, this.getIndex(i - 1), this.getIndex(i));
         }
      } else if (side.equals(CarouselSelector.ShiftSide.LEFT)) {
         for(int i = 0; i < this.visible.size(); ++i) {
            if (i < this.visible.size() - 1) {
               Collections.swap(this.visible, this.getIndex(i + 1), this.getIndex(i));
            }
         }
         // Turning left, the swaps carry the first item round to the last place: it goes back to
         // the front of hidden, and the last hidden item comes in there instead.
         if (!this.hidden.isEmpty()) {
            int size = this.visible.size();
            this.removeHidden(this.hidden.get(this.hidden.size() - 1));
            this.addHidden(this.visible.get(size - 1));
            this.hidden.add(0, this.hidden.remove(this.hidden.size() - 1));
         }
      }

      this.locked = false;
   }

   // Maps a carousel position to a list index: from the middle down to 0, then on past the middle.
   private int getIndex(int i) {
      // With middle 4, positions 0 to 4 give indices 4, 3, 2, 1, 0, and positions 5, 6, 7 give 5,
      // 6, 7. A position of 0 or less returns middle, so the i-1 call at i = 0 swaps an index with
      // itself.
      int j = this.middle;

      for(int step = 0; step < i; ++step) {
         if (j <= 0 || j >= this.middle + 1) {
            if (j >= 0) {
               j = step + 1;
            }
         } else {
            --j;
         }
      }

      return j;
   }

   /**
    * Does nothing unless the item is shown. Otherwise it moves the item to the end of hidden and
    * sends removal of its stand and, for ITEM form, of its mounted item.
    */
   private void addHidden(IItem item) {
      if (this.visible.contains(item)) {
         this.hidden.add(item);
         this.visible.remove(item);
         item.getArmorStand().remove().sendPacket(this.player);
         if (item.getForm().equals(ItemForm.ITEM)) {
            item.getItem().remove().sendPacket(this.player);
         }
      }

   }

   /**
    * Appends the item to visible at once, but its entities are sent from a task scheduled two
    * ticks later.
    */
   private void removeHidden(final IItem item) {
      if (this.hidden.contains(item)) {
         this.hidden.remove(item);
         this.visible.add(item);
         (new BukkitRunnable() {
            public void run() {
               CarouselSelector.this.spawnItem(item);
            }
         }).runTaskLaterAsynchronously(this.instance, 2L);
      }

   }

   /**
    * Removes the entities of the visible items and the stop button only, with no removal packets
    * for hidden items.
    */
   private void removeItems() {
      for(IItem item : this.visible) {
         item.getArmorStand().remove().sendPacket(this.player);
         if (item.getForm().equals(ItemForm.ITEM)) {
            item.getItem().remove().sendPacket(this.player);
         }
      }

      this.stopButton.getArmorStand().remove().sendPacket(this.player);
   }

   /**
    * Works only when visible is already at the cap and a hidden item exists. For example, 8 shown
    * at spacing 2.5 becomes 9 shown at 2.0, with the last hidden item brought in.
    */
   public void addVisibleItem() {
      if (this.visible.size() >= this.maxShowed && !this.hidden.isEmpty()) {
         ++this.maxShowed;
         this.spacing -= 0.5F;
         this.removeHidden(this.hidden.get(this.hidden.size() - 1));
      }

   }

   /**
    * Reverses addVisibleItem, down to the floor of 8. The last shown item is moved to hidden and
    * spacing grows by 0.5.
    */
   public void removeVisibleItem() {
      if (this.maxShowed > 8) {
         --this.maxShowed;
         this.spacing += 0.5F;
         this.addHidden(this.visible.get(this.visible.size() - 1));
      }

   }

   /**
    * Pairs with unregisterListeners, which removes both the packet listener and this object's
    * Bukkit handlers. Only ATTACK use actions count, so a left click is what selects.
    */
   private void registerListener() {
      this.interactListener = new PacketAdapter(this.instance, PacketType.Play.Client.USE_ENTITY) {
         public void onPacketReceiving(PacketEvent event) {
            if (CarouselSelector.this.isSpawned && event.getPlayer().equals(CarouselSelector.this.player)) {
               final WrapperPlayClientUseEntity entity = new WrapperPlayClientUseEntity(event.getPacket());
               if (entity.getType().equals(EnumWrappers.EntityUseAction.ATTACK)) {
                  // The actual handling is passed to the Bukkit scheduler, so item interactions,
                  // sounds and animations run as a server task.
                  Bukkit.getScheduler().runTask(CarouselSelector.this.instance, () -> {
                     if (CarouselSelector.this.map.containsKey(entity.getTargetID())) {
                        IItem item = CarouselSelector.this.map.get(entity.getTargetID());
                        CarouselSelector.this.lastClicked = CarouselSelector.this.getItemLocation(item).clone();
                        item.getInteraction().interact();
                        CarouselSelector.this.player.playSound(CarouselSelector.this.player.getLocation(), CarouselSelector.this.api.getClickSound().getSound(), CarouselSelector.this.api.getClickSound().getVolume(), CarouselSelector.this.api.getClickSound().getPitch());
                        if (CarouselSelector.this.api.getClickAnimation() != ClickAnimationType.NONE) {
                           CarouselSelector.this.api.getClickAnimation().getAnimation(CarouselSelector.this.player, CarouselSelector.this.getItemLocation(item)).play();
                        }
                     } else if (entity.getTargetID() == CarouselSelector.this.stopButton.getArmorStand().getEID()) {
                        if (!CarouselSelector.this.sneaking) {
                           CarouselSelector.this.stopButton.getInteraction().interact();
                        } else {
                           // While the back head shows, the click sets the previous menu through
                           // the API instead of closing.
                           CarouselSelector.this.api.setPreviousPlayerMenu(CarouselSelector.this.player, CarouselSelector.this.api.getPreviousMenu(CarouselSelector.this.player));
                           CarouselSelector.this.player.playSound(CarouselSelector.this.player.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_BLAST_FAR, 999.0F, 0.9F);
                        }
                     }

                  });
               }

            }
         }
      };
      this.protocolManager.addPacketListener(this.interactListener);
      Bukkit.getServer().getPluginManager().registerEvents(this, this.instance);
   }

   /**
    * Removes the listener stored by the latest registerListener call, since both spawn() and
    * backward() create a new one.
    */
   private void unregisterListeners() {
      this.protocolManager.removePacketListener(this.interactListener);
      HandlerList.unregisterAll(this);
   }

   /**
    * BLOCK shows the ItemStack as the stand's helmet, and ITEM mounts a separate dropped-item
    * entity on the stand.
    */
   public static enum ItemForm {
      BLOCK,
      ITEM;
   }

   /**
    * Direction for shiftSelector: a hotbar slot increase is RIGHT and a decrease is LEFT.
    */
   public static enum ShiftSide {
      RIGHT,
      LEFT;
   }
}
