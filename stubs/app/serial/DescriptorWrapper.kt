// Stands in for kotlinx.serialization's wrapped descriptor: a descriptor that hands on to its delegate.
package app.serial

import app.model2.Descriptor

abstract class DescriptorWrapper(@JvmField val delegate: Descriptor) : Descriptor
