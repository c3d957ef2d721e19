package com.bradetro.horn.view.floatview.base
