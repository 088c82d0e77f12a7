/*
 * Merges catalog definitions into item payloads. indexByDefinitionKey turns the catalog into a
 * lookup keyed by definitionKey. enrichUsers builds that lookup once and passes each user to
 * enrichUser, which sends item lists to enrichItems and setup lists to enrichEquipmentList. Both
 * of those end in enrichItem, which layers definition fields under the item's own allowed keys and
 * adds a stepped durability percentage plus rod sell and repair figures. applySmells runs
 * separately and copies a definition's smell onto list entries that have none.
 */
package app.events

import com.bumptech.glide.c_2
import json.BiteSoundKeys
import json.ItemCatalog
import json.JsonPayload

/**
 * An abstract class with a private constructor cannot be instantiated, so every member is reached
 * through the companion as a JVM static.
 */
abstract class ItemEnricher private constructor() {
    companion object {
        /** Keys whose values on the item win over those of its definition. */
        @JvmField
        val allowedKeys: Set<String> = setOf(
            "itemKey",
            "definitionKey",
            "itemId",
            "type",
            "typeClass",
            "fishId",
            "size",
            "qty",
            "durability"
        )

        @JvmStatic
        fun indexByDefinitionKey(itemCatalog: ItemCatalog): Map<String, JsonPayload> {
            // Catalog entries that are not JsonPayload are dropped before indexing.
            val allItems: List<JsonPayload> =
                itemCatalog.mapNotNull { item ->
                    if (item is JsonPayload) {
                        item
                    } else {
                        null
                    }
                }
            val destination = ArrayList<Pair<String, JsonPayload>>()
            for (item in allItems) {
                // Blank keys are skipped, so they never become lookup entries.
                val definitionKey = c_2.y(item, "definitionKey")
                                    .takeIf { !it.isBlank() }
                val keyValue = definitionKey
                    ?.let { Pair(it, item) }
                keyValue?.let { destination.add(it) }
            }
            // If two definitions share a key, toMap keeps the later one.
            return destination.toMap()
        }

        @JvmStatic
        fun enrichUsers(
            payload: JsonPayload?,
            items: ItemCatalog?
        ): JsonPayload? {
            // If either argument is null, the payload comes back unchanged.
            if (payload != null && items != null) {
                // The index is built once per call and shared by every user.
                val defs = indexByDefinitionKey(items)
                val result = payload.toMutableMap()
                val users = c_2.b(payload, "users")
                // If users is absent, the result only rewraps the payload's entries. Entries that
                // are not JsonPayload stay in place untouched.
                if (users != null) {
                    result.put(
                        "users",
                        ItemCatalog(users.map { item ->
                            if (item is JsonPayload) {
                                enrichUser(item, defs)
                            } else {
                                item
                            }
                        })
                    )
                }
                return JsonPayload(result)
            }
            return payload
        }

        @JvmStatic
        fun enrichItems(
            items: ItemCatalog?,
            defs: Map<String, JsonPayload>
        ): ItemCatalog? {
            // A null list stays null, so enrichUser leaves that key alone.
            return items?.let { ItemCatalog(it.map { item ->
                if (item is JsonPayload) {
                    enrichItem(item, defs)
                } else {
                    item
                }
            }) }
        }

        @JvmStatic
        fun enrichEquipmentList(
            equipmentItems: ItemCatalog?,
            defs: Map<String, JsonPayload>
        ): ItemCatalog? {
            return equipmentItems?.let { ItemCatalog(it.map { item ->
                if (item is JsonPayload) {
                    enrichEquipment(item, defs)
                } else {
                    item
                }
            }) }
        }

        /**
         * Only the bait, rod and bonusItem slots go through enrichItem. A slot the c_2.t call
         * yields null for is left as it was, and other fields pass through.
         */
        @JvmStatic
        fun enrichEquipment(
            equipment: JsonPayload,
            defs: Map<String, JsonPayload>
        ): JsonPayload {
            val result = equipment.toMutableMap()
            c_2.t(equipment, "bait")?.let {
                result["bait"] = enrichItem(it, defs)
            }
            c_2.t(equipment, "rod")?.let {
                result["rod"] = enrichItem(it, defs)
            }
            c_2.t(equipment, "bonusItem")?.let {
                result["bonusItem"] = enrichItem(it, defs)
            }
            return JsonPayload(result)
        }

        @JvmStatic
        fun applySmells(
            message: JsonPayload,
            catalog: ItemCatalog?
        ): JsonPayload {
            if (catalog == null) {
                return message
            }
            // itemList is chosen over items when both are present. If neither is present, the
            // message is returned as is.
            val listKey = if (c_2.b(message, "itemList") != null) {
                "itemList"
            } else {
                if (c_2.b(message, "items") == null) {
                    return message
                }
                "items"
            }
            val items = c_2.b(message, listKey) ?: return message
            val defs = indexByDefinitionKey(catalog)
            var patched = false
            val nextItems = items.map { item ->
                if (item !is JsonPayload || item.containsKey("smell")) {
                    item
                } else {
                    val type = c_2.y(item, "type")
                    val typeClass = c_2.y(item, "typeClass")
                    val fishId = c_2.p(item, "fishId")
                    // Fish bait is keyed by fishId, for example "bait:baitFish:7". Everything else
                    // uses id, for example type "rod", typeClass "x" and id 3 give "rod:x:3".
                    val defKey = if (type == "bait" && typeClass == "baitFish" && fishId > 0) {
                        "bait:baitFish:" + fishId
                    } else {
                        type + ":" + typeClass + ":" + c_2.p(item, "id")
                    }
                    // Without a matching definition, or with a definition that has no smell, the
                    // entry is kept unchanged.
                    val def = defs[defKey] ?: return@map item
                    val smellValue = def["smell"] ?: return@map item
                    val next = item.toMutableMap()
                    next["smell"] = smellValue
                    patched = true
                    JsonPayload(next)
                }
            }
            // When no entry gained a smell, the original message object is returned.
            if (!patched) {
                return message
            }
            val next = message.toMutableMap()
            next[listKey] = ItemCatalog(nextItems)
            return JsonPayload(next)
        }

        @JvmStatic
        fun enrichUser(
            user: JsonPayload,
            defs: Map<String, JsonPayload>
        ): JsonPayload {
            // Each of the four lists is replaced only when present. Missing lists keep their keys
            // as they were.
            val result = user.toMutableMap()
            enrichItems(c_2.b(user, "userItems"), defs)?.let {
                result["userItems"] = it
            }
            enrichItems(c_2.b(user, "itemList"), defs)?.let {
                result["itemList"] = it
            }
            enrichEquipmentList(c_2.b(user, "setups"), defs)?.let {
                result["setups"] = it
            }
            enrichEquipmentList(c_2.b(user, "userSetups"), defs)?.let {
                result["userSetups"] = it
            }
            return JsonPayload(result)
        }

        @JvmStatic
        fun enrichItem(
            item: JsonPayload,
            defs: Map<String, JsonPayload>
        ): JsonPayload {
            // An item with no matching definition is returned as the same object.
            val def = defs[c_2.y(item, "definitionKey")] ?: return item
            val next = item.toMutableMap()
            // Definition fields are written first, and allowedKeys are then restored from the
            // item. The item therefore wins on those keys, and the definition wins on all others.
            for ((key, value) in def) {
                next[key] = value
            }
            for (field in allowedKeys) {
                // An allowed key missing from the item keeps the definition's value.
                item[field]?.let { next[field] = it }
            }
            val durability = c_2.p(item, "durability")
            val maxDurability = c_2.p(def, "maxDurability")
            // A step count below 1 is raised to 1.
            val maxDurabilityPerc = c_2.p(def, "maxDurabilityPerc")
                .takeIf { it >= 1 }
                ?: 1
            // The percentage is 0 when either the current or the maximum durability is 0 or
            // negative.
            val durabilityPerc = if (maxDurability <= 0 || durability <= 0) {
                0
            } else {
                // Example: durability 45, maxDurability 100 and maxDurabilityPerc 4 give
                // currentPercent 45 and a step of 25. rawSteps is 1, the remainder 20 rounds it up
                // to 2, and the result is 2*100/4 = 50.
                val currentPercent = durability * 100 / maxDurability
                val oneStepPercent = 100 / maxDurabilityPerc
                // If the step count exceeds 100, integer division gives a step of 0. That is
                // raised to 1 to avoid dividing by zero.
                val stepPercent = oneStepPercent.takeIf { it >= 1 } ?: 1
                val rawSteps = currentPercent / stepPercent
                // Round up to the next step when between steps, unless already at the last one.
                val steps = if (rawSteps < maxDurabilityPerc && currentPercent % stepPercent != 0) rawSteps + 1 else rawSteps
                (steps * 100 / maxDurabilityPerc).coerceIn(0, 100)
            }

            // The key contains a space: "durability %".
            next["durability %"] = BiteSoundKeys.ofNumber(durabilityPerc)
            // The item's own type wins, and the definition's type is used only when the item's is
            // blank.
            var type = c_2.y(item, "type")
            if (type.isBlank()) {
                type = c_2.y(def, "type")
            }
            // The full price is 60% of the definition's money, for example 250 gives 150. It is
            // computed in Long and clamped to 0..Int.MAX_VALUE.
            val fullPrice = (c_2.p(def, "money").toLong() * 60L / 100L).coerceAtLeast(0)
                .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
            // Every enriched rod gets fullDurabilitySellPrice. sellable and sellPrice are added
            // only when the stepped percentage is exactly 100.
            if (type == "rod") {
                next["fullDurabilitySellPrice"] = BiteSoundKeys.ofNumber(fullPrice)
            }
            if (type == "rod" && durabilityPerc == 100) {
                next["sellable"] = BiteSoundKeys.ofBoolean(true)
                next["sellPrice"] = BiteSoundKeys.ofNumber(fullPrice)
            }
            // Repair uses the raw durability ratio, not the stepped percentage.
            if (type == "rod" && maxDurability > 0 && durability > 0) {
                val percent = (durability * 100) / maxDurability
                // Cross-multiplying tests for below 80% without truncation. Example: durability 50
                // of 100 targets 80 in 2 steps, and money 200 gives repairCost 70 and
                // totalRepairCost 140. Durability 70 targets 100 in 1 step.
                if (durability * 100 < maxDurability * 80) {
                    next["repairable"] = BiteSoundKeys.ofBoolean(true)
                    val repairCost = (c_2.p(def, "money").toLong() * 35L / 100L).coerceAtLeast(0)
                        .coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                    val repairTargetPercent = if (percent < 60) 80 else 100
                    val repairStepsToFull = if (repairTargetPercent == 80) 2 else 1
                    next["repairCost"] = BiteSoundKeys.ofNumber(repairCost)
                    next["repairTargetPercent"] = BiteSoundKeys.ofNumber(repairTargetPercent)
                    next["repairStepsToFull"] = BiteSoundKeys.ofNumber(repairStepsToFull)
                    next["totalRepairCost"] = BiteSoundKeys.ofNumber(repairCost * repairStepsToFull)
                }
            }
            return JsonPayload(next)
        }
    }
}
